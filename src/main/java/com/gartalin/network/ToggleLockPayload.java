/*
 * This client-to-server packet carries only a block position, which the codec writes and reads.
 * The handler checks reach and then inverts the lock flag of the GartalinEntity at that position.
 * It ignores other block entities and sends nothing back.
 */
package com.gartalin.network;

import com.gartalin.block.GartalinEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ToggleLockPayload(BlockPos pos) implements CustomPacketPayload {

    public static final Type<ToggleLockPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("gartalin", "toggle_lock"));

    public static final StreamCodec<FriendlyByteBuf, ToggleLockPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, ToggleLockPayload::pos,
                    ToggleLockPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Flips the lock of the entity at the position, within 8 blocks like the other payloads. The open
     * screen shows the new state through data slot 3.
     */
    public static void handle(ToggleLockPayload payload, IPayloadContext context) {
        // enqueueWork defers the world access to the main game thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            BlockPos pos = payload.pos();

            // 64 is the squared distance, so the limit is 8 blocks to the block centre. For
            // example, a player at (500.5, 64, 12) and a block at (500, 64, 0) give 0.25 + 132.25
            // = 132.5, which is over 64 and refused.
            if (player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 64) return;

            BlockEntity be = player.level().getBlockEntity(pos);
            if (be instanceof GartalinEntity entity) {
                // The flag is flipped, not set, so two identical packets cancel each other out.
                entity.setLocked(!entity.isLocked());
            }
        });
    }
}
