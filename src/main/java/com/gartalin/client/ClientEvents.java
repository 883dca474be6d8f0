/*
 * Adds a client key binding that asks the server to open the menu of a nearby tiered block. The
 * binding is registered on the mod bus, and a client tick handler drains its presses. A press
 * first uses the block under the crosshair; failing that, it scans a cube around the player for
 * the closest such block and sends its position in an OpenMenuPayload. If no block is found, a
 * message is shown instead.
 */
package com.gartalin.client;

import com.gartalin.Gartalin;
import com.gartalin.block.GartalinBlock;
import com.gartalin.network.OpenMenuPayload;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

public class ClientEvents {
    @EventBusSubscriber(modid = Gartalin.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusEvents {
        /**
         * Defaults to the B key and is active only in game. The two strings are translation keys
         * for the binding's name and its category.
         */
        public static final KeyMapping OPEN_GUI_KEY = new KeyMapping(
                "key.gartalin.open_gui",
                KeyConflictContext.IN_GAME,
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_B,
                "key.categories.gartalin"
        );

        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(OPEN_GUI_KEY);
        }
    }

    /**
     * Without a bus argument, this class subscribes on the game event bus, where client tick
     * events are posted.
     */
    @EventBusSubscriber(modid = Gartalin.MOD_ID, value = Dist.CLIENT)
    public static class ForgeBusEvents {
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            // Each iteration handles one queued press; consumeClick returns false once none are
            // left.
            while (ModBusEvents.OPEN_GUI_KEY.consumeClick()) {
                Minecraft mc = Minecraft.getInstance();
                // Presses made while no player or level exists are consumed and ignored.
                if (mc.player != null && mc.level != null) {
                    // The looked-at block takes priority over any nearer block. The return ends
                    // this tick's handling as soon as a request is sent.
                    if (mc.hitResult instanceof BlockHitResult blockHitResult) {
                        BlockPos hitPos = blockHitResult.getBlockPos();
                        if (mc.level.getBlockState(hitPos).getBlock() instanceof GartalinBlock) {
                            PacketDistributor.sendToServer(new OpenMenuPayload(hitPos));
                            return;
                        }
                    }

                    // Fall back to the nearest block within a 10-block cube around the player
                    BlockPos playerPos = mc.player.blockPosition();
                    // The scan covers 21 × 21 × 21 = 9261 positions, offsets -10 to 10 on each
                    // axis, around the player's block position.
                    BlockPos targetPos = null;
                    double closestDist = Double.MAX_VALUE;

                    for (int x = -10; x <= 10; x++) {
                        for (int y = -10; y <= 10; y++) {
                            for (int z = -10; z <= 10; z++) {
                                BlockPos pos = playerPos.offset(x, y, z);
                                if (mc.level.getBlockState(pos).getBlock() instanceof GartalinBlock) {
                                    // Squared distance is enough for comparing. Because the
                                    // comparison is strict, the first block found in x, y, z loop
                                    // order wins a tie: offsets (0,0,5) and (3,4,0) both give 25,
                                    // and (0,0,5) is found first and kept.
                                    double dist = pos.distSqr(playerPos);
                                    if (dist < closestDist) {
                                        closestDist = dist;
                                        targetPos = pos;
                                    }
                                }
                            }
                        }
                    }

                    if (targetPos != null) {
                        PacketDistributor.sendToServer(new OpenMenuPayload(targetPos));
                    } else {
                        // The true flag shows the message above the hotbar instead of in chat.
                        mc.player.displayClientMessage(Component.translatable("gartalin.gui.no_block_found"), true);
                    }
                }
            }
        }
    }
}
