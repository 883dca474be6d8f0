/*
 * These tests exercise GartalinBlock and its entity on the shared level and player. A break drops
 * a loot entity, keeps the block and counts. Reaching the advance count unlocks the next tier and
 * starts a transition unless the block is locked, already transitioning or on the last tier.
 * Transitions swap the block after 200 ticks and keep the entity's progress. Entity state survives
 * an NBT round trip, and the wrench takes back only Gartalin blocks. Each test places its block at
 * its own x so tests do not touch each other's blocks.
 */
package com.gartalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartalin.block.GartalinEntity;
import com.gartalin.config.GartalinConfig;
import com.gartalin.registry.ModBlocks;
import com.gartalin.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.FakePlayer;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

class BlockTest extends GameTestBase {

    /**
     * This steps only the server level, not the client tick or menu sync.
     */
    private static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            level.tick();
        }
    }

    /** Brings the entity one break short of its tier's count, then breaks it. */
    private static void breakToAdvance(BlockPos pos, int tier) {
        // Setting the count to one below the threshold lets a single break land exactly on it;
        // with an advance count of 7, the count is set to 6 and the break makes it 7.
        entity(pos).setBreakCount(GartalinConfig.getAdvanceCount(tier) - 1);
        player.gameMode.destroyBlock(pos);
    }

    @Test
    void breakDropsLootCountsAndStartsTheNextTier() {
        BlockPos pos = place(1, 800);
        // The entity count is read before the break, so index drops afterwards points at the first
        // new entity, which is the dropped item.
        int drops = level.entities.size();
        // destroyBlock returns false because onDestroyedByPlayer refuses the removal.
        assertFalse(player.gameMode.destroyBlock(pos));
        assertSame(ModBlocks.GARTALIN_T1.get(), level.getBlockState(pos).getBlock());
        assertEquals(1, entity(pos).getBreakCount());
        String dropped = BuiltInRegistries.ITEM.getKey(level.entities.get(drops).getItem().getItem()).toString();
        // Each configured entry is mapped through parseBlockId before the comparison, so the drop
        // must be one of tier 1's listed ids.
        assertTrue(GartalinConfig.getBlocksForTier(1).stream().map(GartalinConfig::parseBlockId).anyMatch(dropped::equals));

        breakToAdvance(pos, 1);
        assertEquals(2, entity(pos).getMaxUnlockedTier());
        assertTrue(entity(pos).isTransitioning());
    }

    @Test
    void advanceHonoursLockRunningTransitionAndTotalTiers() {
        BlockPos locked = place(1, 900);
        // A locked block still unlocks tier 2 but does not start moving to it.
        entity(locked).setLocked(true);
        breakToAdvance(locked, 1);
        assertEquals(2, entity(locked).getMaxUnlockedTier());
        assertFalse(entity(locked).isTransitioning());

        // A running transition to tier 3 is neither restarted nor retargeted.
        BlockPos moving = place(1, 930);
        entity(moving).startTransition(3);
        // The 100 ticks before and the 100 ticks after the break add up to the 200-tick
        // transition, so seeing tier 3 on time proves the countdown was neither reset nor
        // retargeted to tier 2.
        ticks(100);
        breakToAdvance(moving, 1);
        ticks(100);
        assertSame(ModBlocks.GARTALIN_T3.get(), level.getBlockState(moving).getBlock());

        // With TOTAL_TIERS at 1, tier 1 is the last tier. The finally block puts 8 back so later
        // tests in the same JVM see the normal tier count.
        GartalinConfig.TOTAL_TIERS.set(1);
        try {
            BlockPos last = place(1, 960);
            breakToAdvance(last, 1);
            assertEquals(1, entity(last).getMaxUnlockedTier());
            assertFalse(entity(last).isTransitioning());
        } finally {
            GartalinConfig.TOTAL_TIERS.set(8);
        }
    }

    @Test
    void fakePlayerBreakIsSettledOnceAndCancelled() {
        BlockPos pos = place(1, 1000);
        FakePlayer fake = new FakePlayer(level);
        // The fake player's break is settled like a real one, with one count and the block kept.
        assertFalse(fake.gameMode.destroyBlock(pos));
        assertEquals(1, entity(pos).getBreakCount());
        BlockState state = level.getBlockState(pos);
        // Events posted directly show the bus cancelling a FakePlayer's break event but not a real
        // player's.
        assertTrue(NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, fake)).isCanceled());
        assertFalse(NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled());
    }

    @Test
    void transitionReplacesTheBlockAfter200TicksKeepingProgress() {
        BlockPos pos = place(2, 1100);
        entity(pos).setMaxUnlockedTier(6);
        entity(pos).setBreakCount(3);
        entity(pos).startTransition(5);
        // At 199 ticks the block is still tier 2, and the 200th tick swaps it. The target can skip
        // tiers (2 to 5), and the new entity keeps max unlocked tier 6 and break count 3.
        ticks(199);
        assertSame(ModBlocks.GARTALIN_T2.get(), level.getBlockState(pos).getBlock());
        ticks(1);
        assertSame(ModBlocks.GARTALIN_T5.get(), level.getBlockState(pos).getBlock());
        assertEquals(6, entity(pos).getMaxUnlockedTier());
        assertEquals(3, entity(pos).getBreakCount());
    }

    @Test
    void blockEntityStateSurvivesSaveAndLoad() {
        BlockPos pos = place(4, 1200);
        GartalinEntity saved = entity(pos);
        saved.setBreakCount(17);
        saved.setMaxUnlockedTier(5);
        saved.setLocked(true);
        saved.startTransition(5);
        CompoundTag tag = saved.saveWithoutMetadata(null);
        // A fresh entity loaded from the tag must show all four values, including the running
        // transition.
        GartalinEntity loaded = new GartalinEntity(pos, level.getBlockState(pos));
        loaded.loadWithComponents(tag, null);
        assertEquals(17, loaded.getBreakCount());
        assertEquals(5, loaded.getMaxUnlockedTier());
        assertTrue(loaded.isLocked());
        assertTrue(loaded.isTransitioning());
    }

    @Test
    void wrenchTakesBackAGartalinBlockOnly() {
        BlockPos pos = place(3, 1300);
        ItemStack wrench = new ItemStack(ModItems.WRENCH.get());
        int drops = level.entities.size();
        assertEquals(InteractionResult.SUCCESS, wrench.useOn(new UseOnContext(player, new BlockHitResult(pos))));
        assertSame(Blocks.AIR, level.getBlockState(pos).getBlock());
        assertNull(level.getBlockEntity(pos));
        // The drop is tier 3's item, matching the removed block's tier.
        assertSame(ModItems.GARTALIN_T3.get(), level.entities.get(drops).getItem().getItem());

        // A plain block created on the spot stands in for any non-Gartalin block; the wrench must
        // pass and leave it.
        Block stone = new Block(BlockBehaviour.Properties.of());
        level.setBlock(pos, stone.defaultBlockState(), 3);
        assertEquals(InteractionResult.PASS, wrench.useOn(new UseOnContext(player, new BlockHitResult(pos))));
        assertSame(stone, level.getBlockState(pos).getBlock());
    }
}
