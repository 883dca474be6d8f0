/*
 * Using this item on a GartalinBlock removes the block on the server and drops the item for that
 * block's tier at the same position. The client does no world change but still returns SUCCESS.
 * Any other block gets PASS and is left as it is.
 */
package com.gartalin.item;

import com.gartalin.block.GartalinBlock;
import com.gartalin.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Takes a Gartalin block back as its tier's item, since breaking one never removes it.
 */
public class WrenchItem extends Item {

    public WrenchItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!(level.getBlockState(pos).getBlock() instanceof GartalinBlock gartalin)) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide) {
            // The block entity goes with the block.
            level.removeBlock(pos, false);
            // The stack is built fresh from the tier alone, so the break count and unlock progress
            // held by the removed entity are not carried into the item.
            Block.popResource(level, pos, new ItemStack(ModItems.getItemForTier(gartalin.getTier()).get()));
        }
        return InteractionResult.SUCCESS;
    }
}
