// Stand-in for Minecraft (the host, not rebuilt): the item registry; minecraft:air is air.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(ResourceLocation.fromNamespaceAndPath("minecraft", "air"),
            Items.AIR, () -> new Item(new Item.Properties()));
}
