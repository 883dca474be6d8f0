// Stand-in for Minecraft (the host, not rebuilt): what using an item did.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
