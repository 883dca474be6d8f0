/*
 * Defines the common config for the tiers and edits it at runtime. Eight tier sections each hold a
 * list of id;weight entries and, for all but the last, a break count needed to advance. Readers
 * pick a weighted random id from a tier's list or read its advance count. Editors rebuild a tier's
 * list, write it back to the config value and try to save the spec. Entries are parsed on every
 * read, so a malformed weight counts as 100 instead of being rejected.
 */
package com.gartalin.config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.neoforged.neoforge.common.ModConfigSpec;

public class GartalinConfig {
    /**
     * Built at the end of the static block, after every value below has been defined.
     */
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.IntValue TOTAL_TIERS;
    public static final ModConfigSpec.ConfigValue<String> EDITOR_PASSWORD;

    /**
     * Indexed by tier minus one. Each element is a list of strings in the form id;weight, for
     * example minecraft:stone;80.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>>[] TIER_BLOCKS;
    /**
     * Only indices 0 to 6 are filled; the last tier gets no entry, which is why the advance
     * accessors stop below tier 8.
     */
    private static final ModConfigSpec.IntValue[] TIER_ADVANCE = new ModConfigSpec.IntValue[8];

    static {
        // Push and pop nest each tier's keys under a section named tier1 to tier8. The lists are
        // collected in a local array first, because the final static field can be assigned only
        // once.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("Gartalin Tier Configuration");

        TOTAL_TIERS = builder
                .comment("Total number of tiers")
                .defineInRange("totalTiers", 8, 1, 20);

        EDITOR_PASSWORD = builder
                .comment("In-game editor password for tier loot editing; the editor stays closed while it is empty")
                .define("editorPassword", "");

        @SuppressWarnings("unchecked")
        ModConfigSpec.ConfigValue<List<? extends String>>[] tierBlocks = new ModConfigSpec.ConfigValue[8];

        String[][] defaultBlocks = new String[][]{
                {"minecraft:cobblestone;100", "minecraft:stone;80", "minecraft:coal_ore;40", "minecraft:gravel;60", "minecraft:dirt;100", "minecraft:oak_log;80", "minecraft:sand;60", "minecraft:clay;30"},
                {"minecraft:iron_ore;40", "minecraft:copper_ore;50", "minecraft:diorite;80", "minecraft:granite;80", "minecraft:andesite;80", "minecraft:moss_block;40", "minecraft:tuff;50", "minecraft:clay;30"},
                {"minecraft:gold_ore;30", "minecraft:redstone_ore;40", "minecraft:lapis_ore;40", "minecraft:deepslate;100", "minecraft:deepslate_iron_ore;40", "minecraft:deepslate_copper_ore;50", "minecraft:dripstone_block;60", "minecraft:calcite;50"},
                {"minecraft:diamond_ore;10", "minecraft:emerald_ore;5", "minecraft:obsidian;20", "minecraft:deepslate_diamond_ore;10", "minecraft:deepslate_gold_ore;30", "minecraft:deepslate_redstone_ore;40", "minecraft:amethyst_block;20"},
                {"minecraft:netherrack;100", "minecraft:nether_quartz_ore;50", "minecraft:nether_gold_ore;40", "minecraft:soul_sand;60", "minecraft:basalt;80", "minecraft:blackstone;80", "minecraft:ancient_debris;5", "minecraft:glowstone;30", "minecraft:crimson_stem;50", "minecraft:warped_stem;50"},
                {"minecraft:end_stone;100", "minecraft:purpur_block;60", "minecraft:chorus_plant;50", "minecraft:end_stone_bricks;80", "minecraft:purpur_pillar;40", "minecraft:shulker_box;5"},
                {"minecraft:amethyst_block;50", "minecraft:prismarine;80", "minecraft:sea_lantern;30", "minecraft:copper_block;40", "minecraft:weathered_copper;20", "minecraft:oxidized_copper;10", "minecraft:budding_amethyst;5", "minecraft:dark_prismarine;60"},
                {"minecraft:crying_obsidian;20", "minecraft:gilded_blackstone;40", "minecraft:lodestone;5", "minecraft:respawn_anchor;10", "minecraft:reinforced_deepslate;30", "minecraft:sculk;100", "minecraft:sculk_catalyst;10", "minecraft:sculk_sensor;20"}
        };

        String[] tierNames = new String[]{"Stone Age", "Iron Age", "Gold Age", "Diamond Age", "Nether Age", "End Age", "Crystalline Age", "Void Age"};
        // The last value is never used, since advance counts are defined only for indices 0 to 6.
        int[] defaultAdvance = new int[]{50, 100, 150, 200, 300, 400, 500, Integer.MAX_VALUE};

        for (int i = 0; i < 8; i++) {
            int tier = i + 1;
            builder.push("tier" + tier);
            builder.comment("Tier " + tier + " - " + tierNames[i]);
            
            String[] defaults = defaultBlocks[i];
            // The validator only checks that each element is a String, so the id;weight format is
            // not enforced on load. The supplier gives the tier's first default entry as the value
            // for newly added list elements.
            tierBlocks[i] = builder.defineListAllowEmpty("blocks", Arrays.asList(defaults), () -> defaults[0], obj -> obj instanceof String);
            
            // The last tier has no advance count
            if (i < 7) {
                TIER_ADVANCE[i] = builder
                        .comment("Breaks to advance")
                        .defineInRange("breakCountToAdvance", defaultAdvance[i], 1, Integer.MAX_VALUE);
            }
            
            builder.pop();
        }

        TIER_BLOCKS = tierBlocks;
        SPEC = builder.build();
    }

    public static String getEditorPassword() {
        return EDITOR_PASSWORD.get();
    }

    /**
     * When no password is configured (null or empty), every candidate is rejected.
     */
    public static boolean isEditorPasswordValid(String candidate) {
        String expected = getEditorPassword();
        return expected != null && !expected.isEmpty() && expected.equals(candidate);
    }

    /**
     * Rejects tiers outside 1 to 8, ids that ResourceLocation cannot parse, and weights of zero or
     * less. Otherwise it replaces the weight of the first entry with the same id, or appends a new
     * entry. For example, with minecraft:stone;80 present, adding minecraft:stone with weight 20
     * gives minecraft:stone;20 in the same position. Blank entries are dropped from the list that
     * is written back.
     */
    public static boolean addOrUpdateTierBlock(int tier, String itemId, int weight) {
        if (!isValidTier(tier) || !isValidItemId(itemId) || weight <= 0) {
            return false;
        }

        List<String> current = new ArrayList<>();
        for (String block : getBlocksForTier(tier)) {
            if (block != null && !block.isBlank()) {
                current.add(block);
            }
        }

        boolean updated = false;
        // Matches by id only, ignoring the old weight; only the first match is rewritten, so later
        // duplicates stay as they are.
        for (int i = 0; i < current.size(); i++) {
            String existingId = parseBlockId(current.get(i));
            if (existingId.equals(itemId)) {
                current.set(i, itemId + ";" + weight);
                updated = true;
                break;
            }
        }
        if (!updated) {
            current.add(itemId + ";" + weight);
        }

        TIER_BLOCKS[tier - 1].set(current);
        persistSpec();
        return true;
    }

    /**
     * Drops every entry whose id matches, not just the first, and leaves the config untouched when
     * none match.
     */
    public static boolean removeTierBlock(int tier, String itemId) {
        if (!isValidTier(tier) || !isValidItemId(itemId)) {
            return false;
        }

        List<String> current = new ArrayList<>();
        boolean removed = false;
        for (String block : getBlocksForTier(tier)) {
            if (block == null || block.isBlank()) {
                continue;
            }
            if (parseBlockId(block).equals(itemId)) {
                removed = true;
                continue;
            }
            current.add(block);
        }

        if (!removed) {
            return false;
        }

        TIER_BLOCKS[tier - 1].set(current);
        persistSpec();
        return true;
    }

    public static boolean setTierAdvanceCount(int tier, int count) {
        // Tier 8 is refused because the last tier has no advance value defined to set.
        if (tier < 1 || tier >= 8 || count < 1) {
            return false;
        }
        TIER_ADVANCE[tier - 1].set(count);
        persistSpec();
        return true;
    }

    private static boolean isValidTier(int tier) {
        return tier >= 1 && tier <= 8;
    }

    private static boolean isValidItemId(String itemId) {
        return itemId != null && ResourceLocation.tryParse(itemId) != null;
    }

    // Saves the spec through reflection if a save method exists; failures are ignored
    private static void persistSpec() {
        try {
            Method m = SPEC.getClass().getMethod("save");
            m.invoke(SPEC);
        } catch (Exception ignored) {
        }
    }

    /**
     * Any tier outside 1 to 8 falls back to the tier 1 list instead of failing.
     */
    public static List<? extends String> getBlocksForTier(int tier) {
        if (tier < 1 || tier > 8) {
            return TIER_BLOCKS[0].get();
        }
        return TIER_BLOCKS[tier - 1].get();
    }

    public static int getAdvanceCount(int tier) {
        // Tier 8 and out-of-range tiers return Integer.MAX_VALUE, the largest int value.
        if (tier < 1 || tier >= 8) {
            return Integer.MAX_VALUE;
        }
        return TIER_ADVANCE[tier - 1].get();
    }

    public static String getRandomBlockForTier(int tier, RandomSource random) {
        List<? extends String> blocks = getBlocksForTier(tier);
        if (blocks == null || blocks.isEmpty()) {
            return "minecraft:air";
        }

        // Sums every weight; an entry without a parsable weight counts as 100.
        int totalWeight = 0;
        for (String block : blocks) {
            totalWeight += parseWeight(block);
        }

        // When the weights sum to zero or less, each entry is picked with equal chance.
        if (totalWeight <= 0) {
            return parseBlockId(blocks.get(random.nextInt(blocks.size())));
        }

        // Walks the list, subtracting weights until rand falls inside one entry. With a;100 and
        // b;50 the total is 150: a draw of 120 skips a (120 is not below 100, leaving 20), then
        // picks b because 20 < 50.
        int rand = random.nextInt(totalWeight);

        for (String block : blocks) {
            int w = parseWeight(block);
            if (rand < w) {
                return parseBlockId(block);
            }
            rand -= w;
        }

        // Reached only when some weights are negative, so the running subtraction can pass every
        // entry; the last entry is then returned.
        return parseBlockId(blocks.get(blocks.size() - 1));
    }

    private static int parseWeight(String blockDef) {
        // A missing separator, or text after the first semicolon that is not an integer, yields
        // 100. For example, minecraft:dirt, minecraft:dirt;x and a;1;2 all give 100.
        if (blockDef == null || !blockDef.contains(";")) {
            return 100;
        }
        try {
            return Integer.parseInt(blockDef.substring(blockDef.indexOf(";") + 1));
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    /**
     * Splits at the first semicolon, so minecraft:stone;80 gives minecraft:stone. Text without a
     * semicolon, and null, are returned as they are.
     */
    public static String parseBlockId(String blockDef) {
        if (blockDef == null || !blockDef.contains(";")) {
            return blockDef;
        }
        return blockDef.substring(0, blockDef.indexOf(";"));
    }
}
