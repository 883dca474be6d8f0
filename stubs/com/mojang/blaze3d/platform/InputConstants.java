// Stand-in for Minecraft (the host, not rebuilt): kinds of input.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM
    }
}
