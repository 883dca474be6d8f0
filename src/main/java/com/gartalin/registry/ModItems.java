/*
 * Registers a block item for each of the eight gartalin tiers, using the same gartalin_tN ids as
 * the blocks, plus a wrench item that stacks to one. Each tier item finds its block through
 * ModBlocks.getBlockForTier. getItemForTier maps a tier number back to its item holder in the same
 * way.
 */
package com.gartalin.registry;

import com.gartalin.item.WrenchItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {

    /**
     * This is declared before the fields that call registerTier, because static initialisers run
     * top to bottom.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("gartalin");

    // Register block items for all 8 tiers
    public static final DeferredItem<BlockItem> GARTALIN_T1 = registerTier(1);
    public static final DeferredItem<BlockItem> GARTALIN_T2 = registerTier(2);
    public static final DeferredItem<BlockItem> GARTALIN_T3 = registerTier(3);
    public static final DeferredItem<BlockItem> GARTALIN_T4 = registerTier(4);
    public static final DeferredItem<BlockItem> GARTALIN_T5 = registerTier(5);
    public static final DeferredItem<BlockItem> GARTALIN_T6 = registerTier(6);
    public static final DeferredItem<BlockItem> GARTALIN_T7 = registerTier(7);
    public static final DeferredItem<BlockItem> GARTALIN_T8 = registerTier(8);

    // Register the Wrench tool
    public static final DeferredItem<Item> WRENCH = ITEMS.register("wrench",
            () -> new WrenchItem(new Item.Properties().stacksTo(1)));

    private static DeferredItem<BlockItem> registerTier(int tier) {
        // The block is fetched inside the supplier, so it is resolved only when the item registry
        // runs, after blocks are registered.
        return ITEMS.register("gartalin_t" + tier,
                () -> new BlockItem(ModBlocks.getBlockForTier(tier).get(), new Item.Properties()));
    }

    // Get item for tier
    public static DeferredItem<BlockItem> getItemForTier(int tier) {
        // Out-of-range tiers such as 0 or 9 return the tier 1 item.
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

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
