/*
 * These tests drive the client screens and payloads end to end through the shared client and
 * server. They cover the open-GUI key, OpenMenu's reach and block checks with synced labels, tier
 * swapping from the main screen and the lock toggle. They also cover the password page in front of
 * the editor, the editor's add, remove, held-item and advance-count actions, and the server's chat
 * replies.
 */
package com.gartalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.gartalin.block.GartalinEntity;
import com.gartalin.config.GartalinConfig;
import com.gartalin.gui.GartalinPasswordScreen;
import com.gartalin.gui.GartalinScreen;
import com.gartalin.gui.GartalinTierEditorScreen;
import com.gartalin.network.ChangeTierPayload;
import com.gartalin.network.EditTierBlocksPayload;
import com.gartalin.network.OpenMenuPayload;
import com.gartalin.network.ToggleLockPayload;
import com.gartalin.registry.ModBlocks;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Clicks use the screens' layout on the stand-in's 427 x 240 GUI: the main screen's panel starts at
 * (85, 20), the password page is centred on (213, 120) and the editor's panel starts at (70, 22).
 */
class ScreenTest extends GameTestBase {

    @BeforeEach
    void closeScreens() {
        // A menu, screen or hit target left by an earlier test would change what the next test
        // opens. With hitResult cleared, opening relies on the search around the player.
        mc.setScreen(null);
        player.closeContainer();
        mc.hitResult = null;
    }

    private static void click(int x, int y) {
        mc.screen.mouseClicked(x, y, 0);
    }

    private static void clickTierRow(int tier) {
        // Tier rows are 20 px apart from y 59, so tier 1 is at 59, tier 2 at 79 and tier 5 at 139.
        click(138, 59 + (tier - 1) * 20);
    }

    private static String lastMessage() {
        return player.messages.get(player.messages.size() - 1);
    }

    @Test
    void keyBOpensTheNearestBlockOrSaysNoneWasFound() {
        BlockPos pos = place(1, 200);
        mc.hitResult = new BlockHitResult(pos);
        // click only queues a press; the mapping is consumed during the following mc.tick.
        KeyMapping.click(66);
        mc.tick();
        assertInstanceOf(GartalinScreen.class, mc.screen);

        closeScreens();
        // With no hit target, the block 5 blocks away along x is still found by the search around
        // the player.
        player.setPos(205.5, 64, 0.5);
        KeyMapping.click(66);
        mc.tick();
        assertInstanceOf(GartalinScreen.class, mc.screen);

        closeScreens();
        player.setPos(5000, 64, 5000);
        KeyMapping.click(66);
        mc.tick();
        assertNull(mc.screen);
        assertEquals("No Gartalin block found nearby", lastMessage());
    }

    @Test
    void openMenuChecksReachAndBlockThenShowsSyncedDataUntilOutOfReach() {
        BlockPos pos = place(3, 300);
        entity(pos).setBreakCount(12);
        entity(pos).setMaxUnlockedTier(4);
        // The player is at z 9.6 and the block centre at (300.5, 64.5, 0.5), which gives 0.25 +
        // 82.81 = 83.06, over 64, so the menu is refused.
        player.setPos(300.5, 64, 9.6);
        open(pos);
        assertNull(mc.screen);
        player.setPos(300.5, 64, 2.5);
        // The position one block over holds no Gartalin block, so nothing opens.
        open(pos.offset(1, 0, 0));
        assertNull(mc.screen);

        open(pos);
        // The labels show the entity values synced into the menu: tier 3, 12 breaks and tier 4
        // unlocked.
        assertTrue(frame().contains("Tier 3 | Breaks 12 | Unlocked Tier 4 | [Unlocked]"));
        player.setPos(300.5, 64, 12);
        // Once the player is out of reach, the tick finds the menu no longer valid and closes both
        // the container and the screen.
        mc.tick();
        assertNull(mc.screen);
        assertNull(player.containerMenu);
    }

    @Test
    void clickingAnUnlockedTierSwapsTheBlockAndEscapeCloses() {
        BlockPos pos = place(1, 400);
        entity(pos).setMaxUnlockedTier(3);
        entity(pos).setBreakCount(9);
        entity(pos).setLocked(true);
        open(pos);

        // Tier 5 is above the unlocked tier 3, so the click changes nothing.
        clickTierRow(5);
        assertSame(ModBlocks.GARTALIN_T1.get(), level.getBlockState(pos).getBlock());
        clickTierRow(2);
        assertSame(ModBlocks.GARTALIN_T2.get(), level.getBlockState(pos).getBlock());
        GartalinEntity swapped = entity(pos);
        // The swap resets the break count but keeps max unlocked and the lock, and a locked block
        // can still be swapped by hand.
        assertEquals(0, swapped.getBreakCount());
        assertEquals(3, swapped.getMaxUnlockedTier());
        assertTrue(swapped.isLocked());

        mc.screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertNull(mc.screen);
        assertNull(player.containerMenu);
    }

    @Test
    void changeTierRefusesOutOfReachAndLockedTiers() {
        BlockPos pos = place(1, 450);
        entity(pos).setMaxUnlockedTier(2);
        player.setPos(450.5, 64, 12);
        PacketDistributor.sendToServer(new ChangeTierPayload(pos, 2));
        player.setPos(450.5, 64, 2.5);
        PacketDistributor.sendToServer(new ChangeTierPayload(pos, 3));
        PacketDistributor.sendToServer(new ChangeTierPayload(pos, 0));
        assertSame(ModBlocks.GARTALIN_T1.get(), level.getBlockState(pos).getBlock());
    }

    @Test
    void lockButtonTogglesTheLockWithinReach() {
        BlockPos pos = place(1, 500);
        open(pos);
        // The tick runs broadcastChanges so the new lock state reaches the client before the frame
        // is drawn.
        click(306, 31);
        mc.tick();
        assertTrue(entity(pos).isLocked());
        assertTrue(frame().contains("[Locked]"));
        // While the block is locked, the button reads Unlock.
        assertTrue(mc.render(0, 0).drawn.contains("Unlock"));

        click(306, 31);
        mc.tick();
        assertFalse(entity(pos).isLocked());
        assertTrue(mc.render(0, 0).drawn.contains("Lock"));

        // At z 12 the squared distance is 132.5, so this toggle is refused and the lock stays off.
        player.setPos(500.5, 64, 12);
        PacketDistributor.sendToServer(new ToggleLockPayload(pos));
        assertFalse(entity(pos).isLocked());
    }

    @Test
    void passwordPageGuardsTheEditor() throws Exception {
        open(place(1, 600));
        Screen main = mc.screen;
        // The button at (113, 31) opens the password page, and (167, 150) confirms an empty input.
        click(113, 31);
        assertInstanceOf(GartalinPasswordScreen.class, mc.screen);
        click(167, 150);
        assertTrue(frame().contains("Password cannot be empty."));
        type("wrong");
        // Enter submits the same way the confirm button does.
        mc.screen.keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
        assertTrue(frame().contains("Wrong password."));
        // Cancel returns the very main screen instance that opened the page.
        click(259, 150);
        assertSame(main, mc.screen);

        // A new config holds no password, so no input opens the editor until the owner sets one.
        Path fresh = CONFIG.resolveSibling("fresh.toml");
        Files.deleteIfExists(fresh);
        GartalinConfig.SPEC.load(fresh);
        try {
            click(113, 31);
            type("123456");
            click(167, 150);
            assertTrue(frame().contains("Wrong password."));
        } finally {
            // Reloading the real file restores the configured password for the rest of the suite.
            GartalinConfig.SPEC.load(CONFIG);
        }
        // Cancel leaves the password page so the next click hits the main screen again.
        click(259, 150);

        click(113, 31);
        type(GartalinConfig.getEditorPassword());
        click(167, 150);
        assertInstanceOf(GartalinTierEditorScreen.class, mc.screen);
    }

    @Test
    void tierEditorEditsTheSelectedTierThroughTheServer() throws Exception {
        BlockPos pos = place(1, 700);
        String password = GartalinConfig.getEditorPassword();
        // The editor is opened directly with no parent, which skips the password page.
        mc.setScreen(new GartalinTierEditorScreen(null, pos, password));
        assertTrue(mc.render(0, 0).drawn.containsAll(List.of("minecraft:cobblestone", "minecraft:clay")));
        // Add with an empty id box is refused on the client with a message.
        click(198, 197);
        assertTrue(frame().contains("Item ID cannot be empty."));

        // Tier 3, first icon gold_ore;30: Remove takes it out, Add puts back the loaded id and weight.
        click(119, 101);
        click(182, 90);
        click(257, 197);
        assertFalse(GartalinConfig.getBlocksForTier(3).contains("minecraft:gold_ore;30"));
        click(198, 197);
        assertTrue(GartalinConfig.getBlocksForTier(3).contains("minecraft:gold_ore;30"));
        // This is the server's chat reply after a saved edit.
        assertEquals("Gartalin editor: kaydedildi.", lastMessage());

        // This puts a diamond in the selected hotbar slot for the Held -> ID button.
        player.getInventory().items.set(player.getInventory().selected,
                new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("minecraft:diamond"))));
        // Held -> ID takes the id; the weight box still holds the 30 loaded above.
        click(319, 169);
        click(198, 197);
        assertTrue(GartalinConfig.getBlocksForTier(3).contains("minecraft:diamond;30"));
        assertTrue(Files.readString(CONFIG).contains("\"minecraft:diamond;30\""));
        // Removing the diamond leaves tier 3's list as it began.
        click(257, 197);
        assertFalse(GartalinConfig.getBlocksForTier(3).contains("minecraft:diamond;30"));

        // Typing appends to the box's current 150, giving 1500. The line after the assertion sets
        // 150 again.
        click(260, 169);
        type("0");
        click(320, 197);
        assertEquals(1500, GartalinConfig.getAdvanceCount(3));
        GartalinConfig.setTierAdvanceCount(3, 150);

        // A wrong password is refused on the server with its own reply.
        PacketDistributor.sendToServer(new EditTierBlocksPayload(3, "set", "minecraft:dirt", 5, "nope"));
        assertEquals("Gartalin editor: sifre hatali.", lastMessage());
        // An unknown action with the right password is refused and adds nothing.
        PacketDistributor.sendToServer(new EditTierBlocksPayload(3, "rename", "minecraft:dirt", 5, password));
        assertEquals("Gartalin editor: degisiklik uygulanamadi.", lastMessage());
        assertFalse(GartalinConfig.getBlocksForTier(3).contains("minecraft:dirt;5"));
    }
}
