/*
 * This test checks what the mod registers at boot. Each of the eight tiers must have a
 * GartalinBlock reporting that tier, a BlockItem named gartalin_tN wrapping it, the shared block
 * entity type on a placed block, and blockstate and block model resources. It also checks the
 * creative tab's order and item models, four server-bound payloads, the open-GUI key mapping and a
 * default loot entry written to the config.
 */
package com.gartalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import com.gartalin.block.GartalinBlock;
import com.gartalin.registry.ModBlockEntities;
import com.gartalin.registry.ModBlocks;
import com.gartalin.registry.ModCreativeTabs;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadingTest extends GameTestBase {

    @Test
    void registersEverythingAndWritesTheConfig() throws Exception {
        for (int tier = 1; tier <= 8; tier++) {
            String id = "gartalin_t" + tier;
            GartalinBlock block = (GartalinBlock) ModBlocks.getBlockForTier(tier).get();
            assertEquals(tier, block.getTier());
            assertSame(block, ((BlockItem) BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("gartalin", id))).getBlock());
            // Negative x positions from -101 to -108 keep these blocks apart from the positive x
            // used by the other tests.
            BlockPos pos = place(tier, -100 - tier);
            assertSame(ModBlockEntities.GARTALIN_ENTITY.get(), level.getBlockEntity(pos).getType());
            assertNotNull(getClass().getResource("/assets/gartalin/blockstates/" + id + ".json"));
            assertNotNull(getClass().getResource("/assets/gartalin/models/block/" + id + ".json"));
        }
        List<String> tab = ModCreativeTabs.GARTALIN_TAB.get().getDisplayItems().stream()
                .map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList();
        // The whole list is compared, so the order of tiers 1 to 8 followed by the wrench matters.
        assertEquals(List.of("gartalin_t1", "gartalin_t2", "gartalin_t3", "gartalin_t4", "gartalin_t5", "gartalin_t6",
                "gartalin_t7", "gartalin_t8", "wrench"), tab);
        tab.forEach(id -> assertNotNull(getClass().getResource("/assets/gartalin/models/item/" + id + ".json"), id));

        assertEquals(4, PayloadRegistrar.TO_SERVER.size());
        assertTrue(KeyMapping.REGISTERED.stream().anyMatch(key -> key.getName().equals("key.gartalin.open_gui")));
        // The test file set no loot lists, so this entry shows that the defaults were written into
        // the config.
        assertTrue(Files.readString(CONFIG).contains("\"minecraft:cobblestone;100\""));
    }
}
