/*
 * When a FakePlayer breaks a GartalinBlock, this handler runs the block's own playerWillDestroy
 * handling directly and then cancels the normal break event. Breaks by real players, and breaks of
 * any other block, pass through untouched.
 */
package com.gartalin.event;

import com.gartalin.block.GartalinBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Fake 玩家破坏 Gartalin 时，结算交由 {@link com.gartalin.block.GartalinBlock#playerWillDestroy} 处理，
 * 并取消原破坏事件。
 */
@EventBusSubscriber(modid = "gartalin")
public class ModEvents {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        BlockState state = event.getState();
        if (state.getBlock() instanceof GartalinBlock gartalin) {
            Player player = event.getPlayer();
            if (player instanceof FakePlayer) {
                Level level = (Level) event.getLevel();
                BlockPos pos = event.getPos();
                // The event's level is cast to Level for this call. Cancelling afterwards stops
                // the vanilla break from also running, so playerWillDestroy is the only handling
                // this break gets.
                gartalin.playerWillDestroy(level, pos, state, player);
                event.setCanceled(true);
            }
        }
    }
}
