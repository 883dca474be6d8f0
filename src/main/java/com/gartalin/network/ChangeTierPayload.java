/*
 * Moves a Gartalin block to another tier at a client's request. The handler runs on the server
 * thread through enqueueWork and first checks three things: the player's reach, that the block
 * entity is a Gartalin one, and that newTier is between 1 and the highest unlocked tier. It then
 * replaces the block with the tier's block and copies the unlocked tier and the lock flag onto the
 * new block entity. The break count is reset to zero.
 */
package com.gartalin.network;

import com.gartalin.Gartalin;
import com.gartalin.block.GartalinEntity;
import com.gartalin.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ChangeTierPayload(BlockPos pos, int newTier) implements CustomPacketPayload {

    public static final Type<ChangeTierPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("gartalin", "change_tier"));

    /**
     * Wire order is the position, then the tier as an int, matching the record's constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, ChangeTierPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, ChangeTierPayload::pos,
                    ByteBufCodecs.INT, ChangeTierPayload::newTier,
                    ChangeTierPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ChangeTierPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            Level level = player.level();

            BlockPos pos = payload.pos;
            int newTier = payload.newTier;

            // 64 is the squared distance, which means the player must be within 8 blocks of the
            // block's centre.
            if (player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 64) return;

            BlockEntity be = level.getBlockEntity(pos);
            if (!(be instanceof GartalinEntity entity)) return;

            // Only tiers already unlocked are accepted. With a maximum of 3, tiers 1 to 3 pass and
            // 4 is rejected. Choosing the current tier is not rejected, so it still rebuilds the
            // block.
            if (newTier < 1 || newTier > entity.getMaxUnlockedTier()) return;

            // These are read before setBlock because replacing the block also replaces the block
            // entity, which would lose this state. UPDATE_ALL notifies neighbours and sends the
            // change to clients.
            int maxUnlocked = entity.getMaxUnlockedTier();
            boolean isLocked = entity.isLocked();

            // Swap block
            level.setBlock(pos, ModBlocks.getBlockForTier(newTier).get().defaultBlockState(), Block.UPDATE_ALL);

            // Restore state on new entity
            BlockEntity newBe = level.getBlockEntity(pos);
            // If the new block has no GartalinEntity, the saved state is not restored.
            if (newBe instanceof GartalinEntity newEntity) {
                newEntity.setMaxUnlockedTier(maxUnlocked);
                // Every successful switch starts the break count again at zero.
                newEntity.setBreakCount(0);
                newEntity.setLocked(isLocked);
            }

            Gartalin.LOGGER.debug("Player {} changed gartalin at {} to tier {}",
                    player.getName().getString(), pos, newTier);
        });
    }
}
