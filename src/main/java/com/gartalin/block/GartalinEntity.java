/*
 * Holds the per-block progress of a tiered block: a break counter, the highest tier reached, a
 * lock flag, and a timed transition that swaps the block for another tier's block. startTransition
 * arms a 200-tick countdown, and serverTick counts it down and emits particles. When the countdown
 * reaches zero, serverTick places the target tier's block and copies the counter and highest tier
 * into the new block entity. All six fields are written to and read back from the block entity's
 * NBT.
 */
package com.gartalin.block;

import com.gartalin.Gartalin;
import com.gartalin.registry.ModBlockEntities;
import com.gartalin.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GartalinEntity extends BlockEntity {

    /**
     * Copied unchanged into the replacement block entity when a transition completes.
     */
    private int breakCount = 0;
    /**
     * Starts at 1 and is never below 1 after loading; setMaxUnlockedTier can only raise it.
     */
    private int maxUnlockedTier = 1;
    private boolean transitioning = false;
    private int transitionTicksRemaining = 0;
    private int transitionTargetTier = 0;
    private boolean isLocked = false;

    public GartalinEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.GARTALIN_ENTITY.get(), pos, blockState);
    }

    public int getBreakCount() {
        return breakCount;
    }

    public void setBreakCount(int count) {
        this.breakCount = count;
        setChanged();
    }

    public int getMaxUnlockedTier() {
        return maxUnlockedTier;
    }

    public void setMaxUnlockedTier(int tier) {
        // Keeps the larger value, so lowering is impossible: with 3 stored, setting 2 leaves 3.
        this.maxUnlockedTier = Math.max(this.maxUnlockedTier, tier);
        setChanged();
    }

    public boolean isTransitioning() {
        return transitioning;
    }

    /**
     * Calling this again during a transition restarts the countdown at 200 and replaces the target
     * tier.
     */
    public void startTransition(int targetTier) {
        this.transitioning = true;
        this.transitionTicksRemaining = 200;
        this.transitionTargetTier = targetTier;
        setChanged();
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        this.isLocked = locked;
        setChanged();
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, GartalinEntity entity) {
        // Does nothing on the client, or when no transition is armed.
        if (!entity.transitioning || !(level instanceof ServerLevel serverLevel)) {
            return;
        }

        entity.transitionTicksRemaining--;

        // The counter is decremented before this check. Starting from 200, bursts therefore fire
        // at 195, 190 and so on down to 0: forty in all, including the final tick.
        if (entity.transitionTicksRemaining % 5 == 0) {
            serverLevel.sendParticles(ParticleTypes.PORTAL,
                    pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                    5, 0.3, 0.3, 0.3, 0.05);
        }

        if (entity.transitionTicksRemaining <= 0) {
            entity.transitioning = false;

            // These values are read before setBlock, which replaces the block at pos and with it
            // this block entity. Only break count and highest tier are copied; the lock flag is
            // not.
            int targetTier = entity.transitionTargetTier;
            int maxUnlocked = entity.maxUnlockedTier;
            int breakCount = entity.breakCount;

            Gartalin.LOGGER.info("Gartalin transitioning to tier {} at {}", targetTier, pos);

            Block newBlock = ModBlocks.getBlockForTier(targetTier).get();
            serverLevel.setBlock(pos, newBlock.defaultBlockState(), Block.UPDATE_ALL);

            // Carry progress over to the replacement block entity
            BlockEntity newBe = serverLevel.getBlockEntity(pos);
            // If the target tier's block does not carry a GartalinEntity, the break count and
            // highest tier are not carried over.
            if (newBe instanceof GartalinEntity newEntity) {
                newEntity.setMaxUnlockedTier(maxUnlocked);
                newEntity.setBreakCount(breakCount);
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("BreakCount", breakCount);
        tag.putInt("MaxUnlockedTier", maxUnlockedTier);
        tag.putBoolean("Transitioning", transitioning);
        tag.putInt("TransitionTicks", transitionTicksRemaining);
        tag.putInt("TransitionTarget", transitionTargetTier);
        tag.putBoolean("IsLocked", isLocked);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        breakCount = tag.getInt("BreakCount");
        maxUnlockedTier = tag.getInt("MaxUnlockedTier");
        // A tag without this key reads as 0, which is raised to 1 here.
        if (maxUnlockedTier < 1) maxUnlockedTier = 1;
        transitioning = tag.getBoolean("Transitioning");
        transitionTicksRemaining = tag.getInt("TransitionTicks");
        transitionTargetTier = tag.getInt("TransitionTarget");
        isLocked = tag.getBoolean("IsLocked");
    }
}
