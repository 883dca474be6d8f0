// Stand-in for Minecraft (the host, not rebuilt): an item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    public Item(Properties properties) {
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        /**
         * The size is ignored here, unlike Minecraft.
         */
        public Properties stacksTo(int maxStackSize) {
            return this;
        }
    }
}
