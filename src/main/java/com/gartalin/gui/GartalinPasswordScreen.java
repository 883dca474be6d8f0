/*
 * A password page that stands between the Gartalin screen and the tier editor. The typed text is
 * trimmed and rejected if empty, then checked by GartalinConfig. On success the editor opens with
 * the same parent screen and the entered password; otherwise an error line is drawn under the
 * buttons. Confirm and both Enter keys go through the same check, and Back returns to the parent.
 */
package com.gartalin.gui;

import com.gartalin.config.GartalinConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * 密码输入页（从当前 GartalinScreen 进入）。
 * 密码校验通过后，打开 {@link GartalinTierEditorScreen}，并传入用户输入的密码。
 */
public class GartalinPasswordScreen extends Screen {

    /**
     * This is the screen to return to. It is also handed on to the editor, so this password page
     * does not stay in the screen chain.
     */
    private final Screen parent;
    private final BlockPos blockPos;

    private EditBox passwordBox;
    /**
     * When empty, no error line is drawn. It keeps the last failure message until a later attempt
     * replaces it or leaves the page.
     */
    private String errorText = "";

    public GartalinPasswordScreen(Screen parent, BlockPos blockPos) {
        super(Component.literal("Gartalin Editor Password"));
        this.parent = parent;
        this.blockPos = blockPos;
    }

    @Override
    protected void init() {
        super.init();

        int cx = this.width / 2;
        int cy = this.height / 2;

        this.passwordBox = new EditBox(this.font, cx - 90, cy - 10, 180, 20, Component.literal("Password"));
        this.passwordBox.setMaxLength(64);
        // Focus cannot leave the box, so typing keeps going into it after a button has been
        // clicked.
        this.passwordBox.setCanLoseFocus(false);
        this.passwordBox.setFocused(true);
        this.addRenderableWidget(this.passwordBox);

        this.addRenderableWidget(Button.builder(Component.literal("Confirm"), btn -> tryOpenEditor())
                .bounds(cx - 90, cy + 20, 88, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Back"), btn -> this.minecraft.setScreen(this.parent))
                .bounds(cx + 2, cy + 20, 88, 20).build());

    }

    private void tryOpenEditor() {
        // Because of trimming, a password made only of spaces counts as empty, and surrounding
        // spaces are never part of the value that is checked or passed on.
        String entered = this.passwordBox.getValue().trim();
        if (entered.isEmpty()) {
            errorText = "Password cannot be empty.";
            return;
        }
        if (!GartalinConfig.isEditorPasswordValid(entered)) {
            errorText = "Wrong password.";
            return;
        }

        if (this.minecraft != null) {
            this.minecraft.setScreen(new GartalinTierEditorScreen(this.parent, blockPos, entered));
        }
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // 渲染纯色背景（不应用模糊效果）
        gfx.fill(0, 0, this.width, this.height, 0xFF0B1020);

        // 绘制中心面板
        int panelX = this.width / 2 - 120;
        // The 240 by 120 panel is centred and spans cy - 60 to cy + 60. The title at cy - 42, the
        // box, the buttons ending at cy + 40 and the error line at cy + 46 therefore all fall
        // inside it.
        int panelY = this.height / 2 - 60;
        gfx.fill(panelX, panelY, panelX + 240, panelY + 120, 0xDD1A1A2E); // 半透明深色
        gfx.fill(panelX + 1, panelY + 1, panelX + 239, panelY + 119, 0xDD16213E); // 内部深色

        int cx = this.width / 2;
        int cy = this.height / 2;

        // 绘制标题文本居中
        gfx.drawCenteredString(this.font, "Gartalin Editor", cx, cy - 42, 0xFFFFFF);
        gfx.drawCenteredString(this.font, "Enter password to open the editor", cx, cy - 28, 0xCCCCCC);

        // 渲染按钮和文本框
        super.render(gfx, mouseX, mouseY, partialTick);

        // 绘制错误文本
        if (!errorText.isEmpty()) {
            gfx.drawCenteredString(this.font, errorText, cx, cy + 46, 0xFF5555);
        }
    }

    @Override
    public void renderBackground(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // 不调用super，这样就不会应用模糊效果
        // 背景已在render()中绘制
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Enter
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            // Returning true stops the base class from handling the key as well.
            tryOpenEditor();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    public boolean shouldBlurBackground() {
        return false;
    }
}
