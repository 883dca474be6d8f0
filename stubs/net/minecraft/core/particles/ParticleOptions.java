// Stand-in for Minecraft (the host, not rebuilt): a particle kind.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
