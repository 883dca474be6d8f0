/*
 * The client view of a GartalinMenu, drawn entirely with fills and text rather than widgets. Each
 * frame, renderBg reads the tier, unlock, break and lock values from the menu's synced data and
 * draws eight tier rows, a lock toggle and an Edit box. mouseClicked repeats the same geometry to
 * hit-test them. Clicks send ChangeTierPayload or ToggleLockPayload, or open the password page.
 * The displayed tier and lock state are never set here; they are read back from the menu each
 * frame.
 */
package com.gartalin.gui;

import com.gartalin.network.ChangeTierPayload;
import com.gartalin.network.ToggleLockPayload;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

public class GartalinScreen extends AbstractContainerScreen<GartalinMenu> {

    private static final int GUI_WIDTH = 256;
    private static final int GUI_HEIGHT = 200;
    private static final int TIER_BTN_W = 90;
    private static final int TIER_BTN_H = 18;

    /**
     * Both arrays are indexed by tier minus one, so tier 1 uses the first entry. They need eight
     * entries each for the 1-to-8 row loop.
     */
    private static final String[] TIER_NAMES = {
            "Stone", "Iron", "Gold", "Diamond", "Nether", "End", "Crystal", "Void"
    };
    private static final int[] TIER_COLORS = {
            0xFF888888, 0xFFCCCCCC, 0xFFFFD700, 0xFF00FFFF,
            0xFFFF4444, 0xFFAA00FF, 0xFF00CED1, 0xFF8B0000
    };

    /**
     * This is the highlighted row, kept between 1 and 8. It changes only locally on a click, while
     * the gold border follows the menu's current tier.
     */
    private int selectedTier = 1;

    public GartalinScreen(GartalinMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = GUI_WIDTH;
        this.imageHeight = GUI_HEIGHT;
        // 把"物品栏"标签移出界面（本 Menu 无真实 Slot）
        this.inventoryLabelY = this.imageHeight + 1;
    }

    @Override
    protected void init() {
        super.init();
        // A current tier below 1 falls back to selecting row 1.
        this.selectedTier = Math.max(1, this.menu.getCurrentTier());
    }

    @Override
    protected void renderBg(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;

        // 背景
        gfx.fill(x, y, x + GUI_WIDTH, y + GUI_HEIGHT, 0xDD1A1A2E);
        gfx.fill(x + 1, y + 1, x + GUI_WIDTH - 1, y + GUI_HEIGHT - 1, 0xDD16213E);

        gfx.drawCenteredString(this.font, "Gartalin", x + GUI_WIDTH / 2, y + 5, 0xFFFFFF);

        int currentTier = Math.max(1, this.menu.getCurrentTier());
        // Values below 1 are raised to 1 for display, so row 1 is always drawn as unlocked.
        int maxUnlocked = Math.max(1, this.menu.getMaxUnlockedTier());
        int breakCount = this.menu.getBreakCount();
        selectedTier = Math.max(1, Math.min(8, selectedTier));
        boolean isLocked = this.menu.isLocked();

        String lockText = isLocked ? "[Locked]" : "[Unlocked]";
        String info =
                Component.translatable("gartalin.gui.tier").getString() + " " + currentTier +
                " | " + Component.translatable("gartalin.gui.breaks").getString() + " " + breakCount +
                " | " + Component.translatable("gartalin.gui.unlocked_tier").getString() + " " + maxUnlocked +
                " | " + lockText;
        gfx.drawCenteredString(this.font, info, x + GUI_WIDTH / 2, y + 16, 0xAAAAAA);

        // 锁定按钮（右上角）
        int lockBtnX = x + GUI_WIDTH - 60;
        int lockBtnY = y + 5;
        // The lock box spans leftPos + 196 to + 246 and topPos + 5 to + 17. mouseClicked uses the
        // same numbers, so the two must change together.
        gfx.fill(lockBtnX, lockBtnY, lockBtnX + 50, lockBtnY + 12, isLocked ? 0xFF882222 : 0xFF228822);
        String lockBtnText = isLocked
                ? Component.translatable("gartalin.gui.button.unlock").getString()
                : Component.translatable("gartalin.gui.button.lock").getString();
        gfx.drawCenteredString(this.font, lockBtnText, lockBtnX + 25, lockBtnY + 2, 0xFFFFFF);

        // Edit 按钮（进入密码页）
        int editBtnX = x + 8;
        int editBtnY = y + 5;
        int editBtnW = 45;
        int editBtnH = 12;
        // Hover is tested by hand because this Edit box is only drawn, not a widget. The bounds
        // are inclusive, matching the click test.
        boolean hoverEdit = mouseX >= editBtnX && mouseX <= editBtnX + editBtnW
                && mouseY >= editBtnY && mouseY <= editBtnY + editBtnH;
        gfx.fill(editBtnX, editBtnY, editBtnX + editBtnW, editBtnY + editBtnH, hoverEdit ? 0xFF3D5A80 : 0xFF2A3F5F);
        gfx.drawCenteredString(this.font, "Edit", editBtnX + editBtnW / 2, editBtnY + 2, 0xFFFFFF);

        int btnX = x + 8;
        int btnY = y + 30;

        for (int i = 1; i <= 8; i++) {
            boolean unlocked = i <= maxUnlocked;
            boolean isSelected = (i == selectedTier);
            boolean isCurrent = (i == currentTier);

            int bgColor = unlocked ? (isSelected ? 0xFF3D5A80 : 0xFF2A3F5F) : 0xFF1A1A1A;
            int borderColor = isCurrent ? 0xFFFFD700 : (isSelected ? 0xFF5588BB : 0xFF333333);

            // Rows sit 20 pixels apart with 18-pixel buttons, leaving a 2-pixel gap. Tier 3, for
            // example, starts at topPos + 70.
            int by = btnY + (i - 1) * 20;
            // The border is a fill 1 pixel larger drawn under the button. Gold for the current
            // tier takes priority over the selection colour.
            gfx.fill(btnX - 1, by - 1, btnX + TIER_BTN_W + 1, by + TIER_BTN_H + 1, borderColor);
            gfx.fill(btnX, by, btnX + TIER_BTN_W, by + TIER_BTN_H, bgColor);

            String label = unlocked ? "T" + i + " " + TIER_NAMES[i - 1] : "L T" + i;
            int txtColor = unlocked ? TIER_COLORS[i - 1] : 0xFF555555;
            gfx.drawString(this.font, label, btnX + 4, by + 5, txtColor);

            if (isCurrent) {
                gfx.drawString(this.font, "<", btnX + TIER_BTN_W - 10, by + 5, 0xFFFFD700);
            }
        }

        // 说明文字：切换 tier 与打开编辑器的提示
        int infoX = x + 110;
        // The text column starts 110 pixels in and is 256 - 118 = 138 wide. It ends at 248, clear
        // of the tier list that ends at 98.
        int infoMaxW = GUI_WIDTH - 118;
        drawWrapped(gfx, "Select a tier from the left list to switch.", infoX, y + 36, infoMaxW, 2, 0xCCCCCC);
        drawWrapped(gfx, "Use Edit to open the loot editor flow.", infoX, y + 58, infoMaxW, 2, 0xCCCCCC);

    }

    @Override
    public void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Overriding to suppress the default title and "Inventory" labels
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int x = this.leftPos + 8;
        int y = this.topPos + 30;
        int maxUnlocked = this.menu.getMaxUnlockedTier();

        // Tier rows are checked first, then the lock box, then Edit. The first hit consumes the
        // click, and super is reached only when none of them match.
        for (int i = 1; i <= 8; i++) {
            int by = y + (i - 1) * 20;
            if (mouseX >= x && mouseX <= x + TIER_BTN_W && mouseY >= by && mouseY <= by + TIER_BTN_H) {
                // A click on a locked row still returns true without selecting anything, so it
                // never falls through to the base screen.
                if (i <= maxUnlocked) {
                    selectedTier = i;
                    // No packet is sent for the tier that is already current, but the selection
                    // still moves to it.
                    if (i != this.menu.getCurrentTier()) {
                        PacketDistributor.sendToServer(new ChangeTierPayload(this.menu.getBlockPos(), i));
                    }
                }
                return true;
            }
        }

        // 检查锁定按钮点击
        int lockBtnX = this.leftPos + GUI_WIDTH - 60;
        int lockBtnY = this.topPos + 5;
        if (mouseX >= lockBtnX && mouseX <= lockBtnX + 50 && mouseY >= lockBtnY && mouseY <= lockBtnY + 12) {
            // Only the position is sent, with no desired state. The button's label and colour
            // follow the lock flag read from the menu on later frames.
            PacketDistributor.sendToServer(new ToggleLockPayload(this.menu.getBlockPos()));
            return true;
        }

        // Edit 按钮：打开密码页
        int editBtnX = this.leftPos + 8;
        int editBtnY = this.topPos + 5;
        int editBtnW = 45;
        int editBtnH = 12;
        if (mouseX >= editBtnX && mouseX <= editBtnX + editBtnW && mouseY >= editBtnY && mouseY <= editBtnY + editBtnH) {
            if (this.minecraft != null) {
                // Passing this screen as the parent lets Back on the password page return here
                // with the same menu.
                this.minecraft.setScreen(new GartalinPasswordScreen(this, this.menu.getBlockPos()));
            }
            return true;
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // The key is consumed after closing.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Splits the text to fit maxWidth and draws at most maxLines lines, 10 pixels apart; any
     * further lines are dropped.
     */
    private void drawWrapped(GuiGraphics gfx, String text, int x, int y, int maxWidth, int maxLines, int color) {
        List<FormattedCharSequence> lines = this.font.split(Component.literal(text), maxWidth);
        int count = Math.min(maxLines, lines.size());
        for (int i = 0; i < count; i++) {
            gfx.drawString(this.font, lines.get(i), x, y + i * 10, color);
        }
    }
}
