/*
 * These tests check GartalinConfig against the file GameTestBase writes before boot. Values set in
 * the file are read back, and an out-of-range tier total is replaced by its default and saved.
 * Loot picks follow cumulative weights, and edits refuse bad input and persist to the file.
 */
package com.gartalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import com.gartalin.config.GartalinConfig;

import org.junit.jupiter.api.Test;

class ConfigTest extends GameTestBase {

    @Test
    void valuesComeFromTheFileAndInvalidOnesAreRewritten() throws Exception {
        // The password and tier 2's advance count of 7 come from the file; the count overrides the
        // tier's default.
        assertEquals("s3cret", GartalinConfig.getEditorPassword());
        assertEquals(7, GartalinConfig.getAdvanceCount(2));
        // 99 is out of 1..20, so the default is written back.
        assertEquals(8, GartalinConfig.TOTAL_TIERS.get());
        assertTrue(Files.readString(CONFIG).contains("totalTiers = 8"));
    }

    @Test
    void randomBlockFollowsTheWeights() {
        // Tier 1 starts cobblestone;100, stone;80 and ends clay;30, 550 in all.
        int[] bound = new int[1];
        // The random source is a lambda that records its bound and returns a chosen roll. The
        // bound is the total weight, 550. Rolls 0 to 99 fall in cobblestone's range, rolls from
        // 100 start stone's range of 80, and 549, the last roll, lands in clay, the final entry.
        assertEquals("minecraft:cobblestone", GartalinConfig.getRandomBlockForTier(1, b -> {
            bound[0] = b;
            return 99;
        }));
        assertEquals(550, bound[0]);
        assertEquals("minecraft:stone", GartalinConfig.getRandomBlockForTier(1, b -> 100));
        assertEquals("minecraft:clay", GartalinConfig.getRandomBlockForTier(1, b -> 549));
    }

    @Test
    void editsAreCheckedAndSaved() throws Exception {
        // Tiers 0 and 9, an id with a space and capitals, and weight 0 are each refused.
        assertFalse(GartalinConfig.addOrUpdateTierBlock(0, "minecraft:stone", 5));
        assertFalse(GartalinConfig.addOrUpdateTierBlock(9, "minecraft:stone", 5));
        assertFalse(GartalinConfig.addOrUpdateTierBlock(6, "Bad Id", 5));
        assertFalse(GartalinConfig.addOrUpdateTierBlock(6, "minecraft:stone", 0));
        assertFalse(GartalinConfig.removeTierBlock(6, "minecraft:stone"));
        assertFalse(GartalinConfig.setTierAdvanceCount(8, 5));
        assertFalse(GartalinConfig.setTierAdvanceCount(1, 0));

        // An id already listed is updated in place.
        int size = GartalinConfig.getBlocksForTier(6).size();
        // Updating an id already listed keeps the list size, rewrites entry 0 with the new weight
        // and saves the quoted entry to the file.
        assertTrue(GartalinConfig.addOrUpdateTierBlock(6, "minecraft:end_stone", 7));
        assertEquals(size, GartalinConfig.getBlocksForTier(6).size());
        assertEquals("minecraft:end_stone;7", GartalinConfig.getBlocksForTier(6).get(0));
        assertTrue(Files.readString(CONFIG).contains("\"minecraft:end_stone;7\""));
        // This puts the weight back to 100 so later tests see the original weighting.
        GartalinConfig.addOrUpdateTierBlock(6, "minecraft:end_stone", 100);
    }
}
