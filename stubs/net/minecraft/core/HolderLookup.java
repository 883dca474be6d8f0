// Stand-in for Minecraft (the host, not rebuilt): registry access handed to saving and loading.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
