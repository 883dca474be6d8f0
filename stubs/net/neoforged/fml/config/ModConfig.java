// Stand-in for NeoForge (the host, not rebuilt): the kinds of config file.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
