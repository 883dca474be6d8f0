// Stand-in for Minecraft (the host, not rebuilt): values by id and back; a minecraft: id it lacks stands for a vanilla value, made on first use.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new HashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();
    private final T defaultValue;
    private final Supplier<T> vanilla;

    public Registry(ResourceLocation defaultId, T defaultValue, Supplier<T> vanilla) {
        this.defaultValue = defaultValue;
        this.vanilla = vanilla;
        register(defaultId, defaultValue);
    }

    public void register(ResourceLocation id, T value) {
        byId.put(id, value);
        byValue.put(value, id);
    }

    public T get(ResourceLocation id) {
        if (!byId.containsKey(id) && "minecraft".equals(id.getNamespace())) {
            register(id, vanilla.get());
        }
        return byId.getOrDefault(id, defaultValue);
    }

    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }
}
