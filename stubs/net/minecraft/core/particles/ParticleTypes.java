// Stand-in for Minecraft (the host, not rebuilt): the particle kinds the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions PORTAL = new ParticleOptions() {
    };
}
