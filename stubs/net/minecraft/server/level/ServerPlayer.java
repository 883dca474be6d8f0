// Stand-in for Minecraft and NeoForge (the host, not rebuilt): the server's player, who opens menus and breaks blocks.
package net.minecraft.server.level;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** Opens the server's menu, builds the client's from the extra data and shows its screen. */
    public void openMenu(MenuProvider menuProvider, Consumer<FriendlyByteBuf> extraDataWriter) {
        AbstractContainerMenu menu = menuProvider.createMenu(++containerCounter, getInventory(), this);
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extraData);
        menu.remote = menu.getType().create(menu.containerId, getInventory(), extraData);
        containerMenu = menu;
        Minecraft.getInstance().setScreen(MenuScreens.create(menu.remote, getInventory(), menuProvider.getDisplayName()));
    }
}
