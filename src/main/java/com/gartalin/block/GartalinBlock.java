/*
 * Breaking one of these blocks drops a weighted-random item from its tier's config list but leaves
 * the block in place. Each break adds one to the block entity's break count. When the count
 * reaches the tier's advance count and a higher tier exists, the entity's max unlocked tier
 * becomes tier + 1. If the entity is neither locked nor already transitioning, a transition to
 * that tier also starts. On the server, ticks reach the entity through GartalinEntity.serverTick,
 * which is handed out only for the mod's entity type.
 */
package com.gartalin.block;

import com.gartalin.config.GartalinConfig;
import com.gartalin.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/**
 * One block class for all eight tiers. A break never removes the block: it only settles one loot
 * drop and counts towards the next tier.
 */
public class GartalinBlock extends Block implements EntityBlock {

    private final int tier;

    public GartalinBlock(int tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public int getTier() {
        return tier;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GartalinEntity(pos, state);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Client levels get no ticker. The type check also keeps the cast below valid, because the
        // ticker is returned only when the requested type is the mod's GartalinEntity type.
        if (level.isClientSide || type != ModBlockEntities.GARTALIN_ENTITY.get()) {
            return null;
        }
        // serverTick is typed for GartalinEntity, so the casts go through the raw ticker type; the
        // check above guarantees that T is GartalinEntity here.
        return (BlockEntityTicker<T>) (BlockEntityTicker<GartalinEntity>) GartalinEntity::serverTick;
    }

    // 结算一次破坏：掉落本 tier 的随机方块，计数，达到次数后解锁下一 tier
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // The pattern match also skips the whole settlement when the position holds no
        // GartalinEntity, so no drop and no count happen then.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof GartalinEntity entity) {
            String itemId = GartalinConfig.getRandomBlockForTier(tier, level.random);
            // The config returns a string id that is parsed into a ResourceLocation and looked up
            // in the item registry.
            popResource(level, pos, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(itemId))));

            entity.setBreakCount(entity.getBreakCount() + 1);
            // For example, with tier 2's advance count set to 7, the break that raises the count
            // from 6 to 7 unlocks tier 3. On the last tier (tier equal to TOTAL_TIERS) nothing
            // unlocks.
            if (entity.getBreakCount() >= GartalinConfig.getAdvanceCount(tier) && tier < GartalinConfig.TOTAL_TIERS.get()) {
                entity.setMaxUnlockedTier(tier + 1);
                // A locked block only unlocks the next tier; it stays on its own.
                if (!entity.isLocked() && !entity.isTransitioning()) {
                    entity.startTransition(tier + 1);
                }
            }
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    /**
     * Returning false keeps the block in place: a real player's break only settles loot.
     */
    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // The break is settled here through playerWillDestroy. Returning false tells the game the
        // block was not removed, so destroyBlock reports false.
        playerWillDestroy(level, pos, state, player);
        return false;
    }
}
