// Stand-in for NeoForge (the host, not rebuilt): the two sides a class may load on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
