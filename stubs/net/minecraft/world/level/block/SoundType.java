// Stand-in for Minecraft (the host, not rebuilt): a block's sounds.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType DEEPSLATE = new SoundType();
}
