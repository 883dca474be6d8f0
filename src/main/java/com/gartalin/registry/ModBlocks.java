/*
 * Registers eight tiered gartalin blocks under the gartalin namespace and hands out their deferred
 * holders. Each is a GartalinBlock built with the same properties and its own tier number.
 * getBlockForTier maps a tier number to its holder. getAllBlocks resolves all eight to Block
 * instances, which only works once register has attached BLOCKS to the event bus and the registry
 * has run.
 */
package com.gartalin.registry;

import com.gartalin.block.GartalinBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {

    /**
     * This must stay above the tier fields. Static fields initialise in textual order, so
     * registerTier would see a null BLOCKS if this line moved below them.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("gartalin");

    // Register all 8 tiers of gartalin
    public static final DeferredBlock<Block> GARTALIN_T1 = registerTier(1);
    public static final DeferredBlock<Block> GARTALIN_T2 = registerTier(2);
    public static final DeferredBlock<Block> GARTALIN_T3 = registerTier(3);
    public static final DeferredBlock<Block> GARTALIN_T4 = registerTier(4);
    public static final DeferredBlock<Block> GARTALIN_T5 = registerTier(5);
    public static final DeferredBlock<Block> GARTALIN_T6 = registerTier(6);
    public static final DeferredBlock<Block> GARTALIN_T7 = registerTier(7);
    public static final DeferredBlock<Block> GARTALIN_T8 = registerTier(8);

    private static DeferredBlock<Block> registerTier(int tier) {
        // Ids run from gartalin_t1 to gartalin_t8, and ModItems reuses the same names. Every
        // tier gets identical properties and differs only by the tier passed to GartalinBlock.
        return BLOCKS.register("gartalin_t" + tier,
                () -> new GartalinBlock(tier, BlockBehaviour.Properties.of()
                        .strength(3.5f, 6.0f)
                        .sound(SoundType.DEEPSLATE)
                        .requiresCorrectToolForDrops()));
    }

    // Get block for tier
    public static DeferredBlock<Block> getBlockForTier(int tier) {
        // Any tier outside 1 to 8 falls back to tier 1, so getBlockForTier(0) and
        // getBlockForTier(9) both return GARTALIN_T1 instead of failing.
        return switch (tier) {
            case 1 -> GARTALIN_T1;
            case 2 -> GARTALIN_T2;
            case 3 -> GARTALIN_T3;
            case 4 -> GARTALIN_T4;
            case 5 -> GARTALIN_T5;
            case 6 -> GARTALIN_T6;
            case 7 -> GARTALIN_T7;
            case 8 -> GARTALIN_T8;
            default -> GARTALIN_T1;
        };
    }

    // Get all blocks
    public static Block[] getAllBlocks() {
        // Each get() resolves a deferred holder, and the array holds tiers 1 to 8 at indexes 0 to
        // 7.
        return new Block[]{
                GARTALIN_T1.get(),
                GARTALIN_T2.get(),
                GARTALIN_T3.get(),
                GARTALIN_T4.get(),
                GARTALIN_T5.get(),
                GARTALIN_T6.get(),
                GARTALIN_T7.get(),
                GARTALIN_T8.get()
        };
    }

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
