// Stand-in for Minecraft (the host, not rebuilt): a text; a translatable one reads the lang texts the launcher loaded.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

@FunctionalInterface
public interface Component {
    Map<String, String> LANG = new HashMap<>();

    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key) {
        return () -> LANG.getOrDefault(key, key);
    }
}
