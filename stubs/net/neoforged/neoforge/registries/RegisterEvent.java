// Stand-in for NeoForge (the host, not rebuilt): posted on the mod bus once for each registry; keeps what was registered.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;

/**
 * Keeps every value in a plain map and adds only items to the built-in registry, whereas
 * NeoForge's event writes each value into the matching registry.
 */
public class RegisterEvent extends Event {
    private final ResourceKey<?> registryKey;
    public final Map<ResourceLocation, Object> registered = new LinkedHashMap<>();

    public RegisterEvent(ResourceKey<?> registryKey) {
        this.registryKey = registryKey;
    }

    public void register(ResourceKey<?> registryKey, ResourceLocation id, Supplier<?> valueSupplier) {
        if (registryKey != this.registryKey) {
            return;
        }
        Object value = valueSupplier.get();
        registered.put(id, value);
        if (value instanceof Item item) {
            BuiltInRegistries.ITEM.register(id, item);
        }
    }
}
