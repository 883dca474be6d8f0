// Stand-in for Minecraft (the host, not rebuilt): one line of text, as Font splits it.
package net.minecraft.util;

@FunctionalInterface
public interface FormattedCharSequence {
    String text();
}
