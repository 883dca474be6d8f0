// Stand-in for Minecraft (the host, not rebuilt): a menu and its title.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface MenuProvider extends MenuConstructor {
    Component getDisplayName();
}
