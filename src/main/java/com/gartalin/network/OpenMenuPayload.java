/*
 * Opens the Gartalin menu for a block at a client's request. After the checks in handle, it builds
 * a ContainerData that reads the block's tier and the entity's current values. It then opens a
 * GartalinMenu with that data, writing the position and tier into the buffer sent with the
 * menu-open packet.
 */
package com.gartalin.network;

import com.gartalin.block.GartalinBlock;
import com.gartalin.block.GartalinEntity;
import com.gartalin.gui.GartalinMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenMenuPayload(BlockPos pos) implements CustomPacketPayload {

    public static final Type<OpenMenuPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("gartalin", "open_menu"));

    /**
     * The only field on the wire is the block position.
     */
    public static final StreamCodec<FriendlyByteBuf, OpenMenuPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, OpenMenuPayload::pos,
                    OpenMenuPayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Checks reach first (within 8 blocks, since 64 is the squared distance). It then requires
     * both the block and the block entity to be Gartalin ones before opening the menu.
     */
    public static void handle(OpenMenuPayload payload, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player player = context.player();
            Level level = player.level();
            BlockPos pos = payload.pos();

            if (player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) > 64) return;

            BlockState state = level.getBlockState(pos);
            if (!(state.getBlock() instanceof GartalinBlock block)) return;

            BlockEntity be = level.getBlockEntity(pos);
            if (!(be instanceof GartalinEntity entity)) return;

            // The menu is only opened for a ServerPlayer; any other player is ignored silently.
            if (player instanceof ServerPlayer serverPlayer) {
                // The block's tier is captured once here, while the other slots read the entity on
                // every get, so they follow later changes.
                int blockTier = block.getTier();

                // Slot layout: 0 is the block's tier, 1 the highest unlocked tier, 2 the break
                // count and 3 the lock flag as 1 or 0.
                ContainerData data = new ContainerData() {
                    @Override
                    public int get(int index) {
                        return switch (index) {
                            case 0 -> blockTier;
                            case 1 -> entity.getMaxUnlockedTier();
                            case 2 -> entity.getBreakCount();
                            case 3 -> entity.isLocked() ? 1 : 0;
                            // Any index past 3 reads as 0.
                            default -> 0;
                        };
                    }

                    // Writes are ignored, so the values only ever come from the block and its
                    // entity.
                    @Override
                    public void set(int index, int value) {
                    }

                    @Override
                    public int getCount() {
                        // Four slots, matching the cases in get.
                        return 4;
                    }
                };

                // The menu gets the same position and data, and its title comes from a translation
                // key.
                serverPlayer.openMenu(new SimpleMenuProvider(
                        (id, inv, p) -> new GartalinMenu(id, inv, pos, data),
                        Component.translatable("gui.gartalin.title")
                ), buf -> {
                    // Buffer order is the position, then the tier as an int.
                    buf.writeBlockPos(pos);
                    buf.writeInt(blockTier);
                });
            }
        });
    }
}
