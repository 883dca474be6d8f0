// Stand-in for Minecraft (the host, not rebuilt): what the crosshair points at.
package net.minecraft.world.phys;

public abstract class HitResult {
}
