/*
 * Client screen for editing each tier's list of item entries and the tier's break count. The
 * selected tier and the selected icon index are shared by render, mouseClicked and the button
 * handlers. Selecting a tier or clicking an icon fills the edit boxes, and the Add, Remove and
 * Breaks buttons read those boxes and send an EditTierBlocksPayload for the selected tier. The
 * tier buttons and the icon grid are drawn by hand rather than as widgets. mouseClicked hit-tests
 * them with the same panel-relative geometry that render draws with, so the layout must be changed
 * in both places together.
 */
package com.gartalin.gui;

import com.gartalin.config.GartalinConfig;
import com.gartalin.network.EditTierBlocksPayload;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Editor for the per-tier block lists. Every edit is sent to the server with the password given at
 * construction. The list is read again from GartalinConfig on every frame.
 */
public class GartalinTierEditorScreen extends Screen {
    /**
     * The panel is centred, so its left edge is width / 2 - 143; on a 400-pixel-wide screen that
     * gives x = 57. Every other position in this class is an offset from that corner.
     */
    private static final int PANEL_W = 286;
    private static final int PANEL_H = 196;
    private static final int TIER_BTN_W = 82;
    private static final int TIER_BTN_H = 18;

    /**
     * Indexed by tier - 1 for tiers 1 to 8. The loops in render and mouseClicked assume exactly
     * eight entries.
     */
    private static final String[] TIER_NAMES = {"Stone", "Iron", "Gold", "Diamond", "Nether", "End", "Crystal", "Void"};

    private final Screen parent;
    private final BlockPos blockPos;
    private final String password;

    /**
     * Tiers are 1-based and start at 1. A selectedBlockIndex of -1 means no icon is selected;
     * otherwise it is a position in the tier's list as it was when the icon was clicked.
     */
    private int selectedTier = 1;
    private int selectedBlockIndex = -1;

    private EditBox itemIdBox;
    private EditBox weightBox;
    private EditBox breaksBox;
    private String statusText = "";

    public GartalinTierEditorScreen(Screen parent, BlockPos blockPos, String password) {
        super(Component.literal("Gartalin Tier Editor"));
        this.parent = parent;
        this.blockPos = blockPos;
        this.password = password;
    }

    @Override
    protected void init() {
        super.init();
        int x = this.width / 2 - PANEL_W / 2;
        int y = this.height / 2 - PANEL_H / 2;

        // The item row sits at panel top + 106, the weight and breaks row 38 below it, and the
        // action buttons 60 below it. The labels drawn in render at y + 96 and y + 124 sit just
        // above these boxes.
        int formY = y + 106;
        int itemRowY = formY;
        int subInputY = formY + 38;
        int actionRowY = formY + 60;

        itemIdBox = new EditBox(this.font, x + 102, itemRowY, 178, 18, Component.literal("minecraft:item"));
        itemIdBox.setMaxLength(128);
        this.addRenderableWidget(itemIdBox);

        weightBox = new EditBox(this.font, x + 102, subInputY, 48, 18, Component.literal("100"));
        weightBox.setMaxLength(10);
        weightBox.setValue("100");
        this.addRenderableWidget(weightBox);

        breaksBox = new EditBox(this.font, x + 166, subInputY, 48, 18, Component.literal("50"));
        breaksBox.setMaxLength(10);
        // Prefilled with the tier's current advance count, clamped so that 0 or a negative value
        // shows as 1.
        breaksBox.setValue(Integer.toString(Math.max(1, GartalinConfig.getAdvanceCount(selectedTier))));
        this.addRenderableWidget(breaksBox);

        this.addRenderableWidget(Button.builder(Component.literal("Held -> ID"), btn -> {
            // Copies the registry key of the main-hand item into the ID box. With an empty hand
            // the box is left unchanged.
            if (minecraft != null && minecraft.player != null) {
                ItemStack held = minecraft.player.getMainHandItem();
                if (!held.isEmpty()) {
                    itemIdBox.setValue(BuiltInRegistries.ITEM.getKey(held.getItem()).toString());
                }
            }
        }).bounds(x + 218, subInputY, 62, 18).build());

        this.addRenderableWidget(Button.builder(Component.literal("Add"), btn -> {
            String itemId = itemIdBox.getValue().trim();
            // A blank, non-numeric or non-positive weight becomes 100, so "-5" is sent as 100. The
            // item ID is not checked against the registry here; the server call decides whether
            // the edit applies.
            int weight = parsePositiveInt(weightBox.getValue(), 100);
            if (itemId.isEmpty()) {
                statusText = "Item ID cannot be empty.";
                return;
            }
            PacketDistributor.sendToServer(
                    new EditTierBlocksPayload(selectedTier, "set", itemId, weight, password));
            // The status only records that the packet went out; the outcome arrives later as a
            // chat message from the server.
            statusText = "Sent: set";
        }).bounds(x + 102, actionRowY, 52, 18).build());

        this.addRenderableWidget(Button.builder(Component.literal("Remove"), btn -> {
            String itemId = itemIdBox.getValue().trim();
            if (itemId.isEmpty()) {
                statusText = "Item ID cannot be empty.";
                return;
            }
            PacketDistributor.sendToServer(new EditTierBlocksPayload(selectedTier, "remove", itemId, 0, password));
            // The selection is cleared because a removed entry would shift the indexes of the
            // later icons.
            selectedBlockIndex = -1;
            statusText = "Sent: remove";
        }).bounds(x + 158, actionRowY, 58, 18).build());

        this.addRenderableWidget(Button.builder(Component.literal("Breaks"), btn -> {
            // The fallback is the configured count without the clamp to 1 that the prefill uses.
            int breaks = parsePositiveInt(breaksBox.getValue(), GartalinConfig.getAdvanceCount(selectedTier));
            PacketDistributor.sendToServer(
                    new EditTierBlocksPayload(selectedTier, "breaks", "minecraft:air", breaks, password));
            statusText = "Sent: breaks";
        }).bounds(x + 220, actionRowY, 60, 18).build());

        this.addRenderableWidget(Button.builder(Component.literal("Back"), btn -> {
            // Returns to the screen that was passed to the constructor.
            minecraft.setScreen(parent);
        }).bounds(x + 218, y + 6, 62, 18).build());
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // The whole screen is painted opaque here because renderBackground is overridden to draw
        // nothing.
        gfx.fill(0, 0, this.width, this.height, 0xFF0B1020);

        int x = this.width / 2 - PANEL_W / 2;
        int y = this.height / 2 - PANEL_H / 2;

        gfx.fill(x, y, x + PANEL_W, y + PANEL_H, 0xDD1A1A2E);
        gfx.fill(x + 1, y + 1, x + PANEL_W - 1, y + PANEL_H - 1, 0xDD16213E);

        gfx.drawCenteredString(font, "Gartalin Tier Editor", x + PANEL_W / 2, y + 7, 0xFFFFFF);
        drawWrapped(gfx, "Edit loot tables for all tiers from this screen.", x + 96, y + 24, PANEL_W - 106, 2, 0xCCCCCC);

        // Tier buttons are stacked 20 pixels apart from y + 30, so tier 8 starts at y + 170 and
        // ends at y + 188, inside the 196-pixel panel.
        for (int i = 1; i <= 8; i++) {
            int bx = x + 8;
            int by = y + 30 + (i - 1) * 20;
            boolean selected = i == selectedTier;
            gfx.fill(bx - 1, by - 1, bx + TIER_BTN_W + 1, by + TIER_BTN_H + 1, selected ? 0xFFFFD700 : 0xFF333333);
            gfx.fill(bx, by, bx + TIER_BTN_W, by + TIER_BTN_H, selected ? 0xFF3D5A80 : 0xFF2A3F5F);
            gfx.drawString(font, "T" + i + " " + TIER_NAMES[i - 1], bx + 4, by + 5, 0xFFFFFF);
        }

        int panelX = x + 98;
        int panelY = y + 42;
        int panelW = PANEL_W - 106;
        int panelH = 80;
        gfx.fill(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF1E1E3A);
        gfx.drawString(font, "Tier " + selectedTier + " Blocks", panelX + 4, panelY + 4, 0xFFD700);

        List<? extends String> blocks = GartalinConfig.getBlocksForTier(selectedTier);
        int cols = 8;
        int iconX = panelX + 6;
        int iconY = panelY + 18;

        // Icons fill 8 columns of 20 pixels. For example, index 9 lands in column 1, row 1, at an
        // offset of (20, 20) from the grid origin.
        for (int i = 0; i < blocks.size(); i++) {
            String blockId = GartalinConfig.parseBlockId(blocks.get(i));
            // An entry whose ID fails to parse or resolve is skipped, but i still advances, so
            // later icons keep their slots and stay aligned with the hit test in mouseClicked.
            try {
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(blockId)));
                int ix = iconX + (i % cols) * 20;
                int iy = iconY + (i / cols) * 20;
                if (i == selectedBlockIndex) {
                    gfx.fill(ix - 1, iy - 1, ix + 17, iy + 17, 0xFFFFFF00);
                }
                gfx.renderItem(stack, ix, iy);
                // The tooltip shows only while the mouse is inside the 16 by 16 icon area.
                if (mouseX >= ix && mouseX < ix + 16 && mouseY >= iy && mouseY < iy + 16) {
                    gfx.renderTooltip(font, stack, mouseX, mouseY);
                }
            } catch (Exception ignored) {
            }
        }

        gfx.drawString(font, "Item ID:", x + 102, y + 96, 0xCCCCCC);
        gfx.drawString(font, "Weight:", x + 102, y + 124, 0xCCCCCC);
        gfx.drawString(font, "Breaks:", x + 166, y + 124, 0xCCCCCC);

        if (!statusText.isEmpty()) {
            gfx.drawString(font, statusText, x + 8, y + 142, 0x55FF55);
        }

        // Widgets are drawn last so that they appear on top of the hand-drawn panel.
        super.render(gfx, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets get the click first, so clicks on the edit boxes or buttons never reach the tier
        // or icon hit tests.
        if (super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }

        int x = this.width / 2 - PANEL_W / 2;
        int y = this.height / 2 - PANEL_H / 2;

        // This repeats the tier-button layout from render, but with inclusive right and bottom
        // edges.
        for (int i = 1; i <= 8; i++) {
            int bx = x + 8;
            int by = y + 30 + (i - 1) * 20;
            if (mouseX >= bx && mouseX <= bx + TIER_BTN_W && mouseY >= by && mouseY <= by + TIER_BTN_H) {
                selectedTier = i;
                selectedBlockIndex = -1;
                // Switching tier clears the icon selection and refreshes the breaks box. The item
                // ID and weight boxes keep their previous text.
                breaksBox.setValue(Integer.toString(Math.max(1, GartalinConfig.getAdvanceCount(selectedTier))));
                return true;
            }
        }

        int panelX = x + 98;
        int panelY = y + 42;
        int cols = 8;
        List<? extends String> blocks = GartalinConfig.getBlocksForTier(selectedTier);
        int iconX = panelX + 6;
        int iconY = panelY + 18;
        // Uses the same grid arithmetic as render, so an entry that failed to draw can still be
        // selected at its slot.
        for (int i = 0; i < blocks.size(); i++) {
            int ix = iconX + (i % cols) * 20;
            int iy = iconY + (i / cols) * 20;
            if (mouseX >= ix && mouseX < ix + 16 && mouseY >= iy && mouseY < iy + 16) {
                selectedBlockIndex = i;
                String raw = blocks.get(i);
                itemIdBox.setValue(GartalinConfig.parseBlockId(raw));
                // Takes the weight from the text after ';' in the raw entry, or 100 when there is
                // none.
                weightBox.setValue(Integer.toString(parseWeight(raw, 100)));
                return true;
            }
        }
        // Returning false lets the click go on unhandled.
        return false;
    }

    /**
     * Left empty so the default Screen background is not drawn under the opaque fill in render.
     */
    @Override
    public void renderBackground(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean shouldBlurBackground() {
        return false;
    }

    /**
     * Trims the text, then returns the fallback for input that is unparsable or not positive. For
     * example, " 25 " gives 25, and "0" or "abc" gives the fallback.
     */
    private static int parsePositiveInt(String text, int fallback) {
        try {
            int val = Integer.parseInt(text.trim());
            return val > 0 ? val : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Reads the text after the first ';', so "minecraft:stone;40" gives 40. A missing ';', a
     * non-numeric or non-positive value, or a leading space such as "x; 40" all give the fallback,
     * because nothing is trimmed.
     */
    private static int parseWeight(String raw, int fallback) {
        try {
            int idx = raw.indexOf(';');
            if (idx < 0) return fallback;
            int val = Integer.parseInt(raw.substring(idx + 1));
            return val > 0 ? val : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    private void drawWrapped(GuiGraphics gfx, String text, int x, int y, int maxWidth, int maxLines, int color) {
        List<FormattedCharSequence> lines = font.split(Component.literal(text), maxWidth);
        int count = Math.min(maxLines, lines.size());
        for (int i = 0; i < count; i++) {
            gfx.drawString(font, lines.get(i), x, y + i * 10, color);
        }
    }
}
