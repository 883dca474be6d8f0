// Stand-in for NeoForge (the host, not rebuilt): where a key binding applies.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext {
    IN_GAME
}
