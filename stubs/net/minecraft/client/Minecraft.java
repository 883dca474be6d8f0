// Stand-in for Minecraft (the host, not rebuilt): the client, which shares the world and the player with the integrated server.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public Player player;
    public Level level;
    public HitResult hitResult;
    public Screen screen;

    public Minecraft(Player player, Level level) {
        this.player = player;
        this.level = level;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }

    /** One game tick: the client tick event, the level, then the open menu's sync or close. */
    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        ((ServerLevel) level).tick();
        AbstractContainerMenu menu = player.containerMenu;
        if (menu != null && !menu.stillValid(player)) {
            player.closeContainer();
            setScreen(null);
        } else if (menu != null) {
            menu.broadcastChanges();
        }
    }

    /** Renders one frame of the current screen. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) {
            screen.render(graphics, mouseX, mouseY, 0);
        }
        return graphics;
    }
}
