// Stand-in for NeoForge (the host, not rebuilt): loads a mod's config from <game folder>/config.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    /** The game folder is run/, or the one the system property gameDir names. */
    public Path configFile;

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        configFile = Path.of(System.getProperty("gameDir", "run"), "config", fileName);
        spec.load(configFile);
    }
}
