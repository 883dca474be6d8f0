// Stand-in for Minecraft (the host, not rebuilt): the fluid at a position, which the stand-in does not model.
package net.minecraft.world.level.material;

public class FluidState {
}
