/*
 * Registers one creative tab titled by the itemGroup.gartalin translation key, with the tier 1
 * block item as its icon, listing all eight tier items followed by the wrench.
 */
package com.gartalin.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "gartalin");

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> GARTALIN_TAB =
            CREATIVE_TABS.register("gartalin_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.gartalin"))
                    .icon(() -> new ItemStack(ModItems.GARTALIN_T1.get()))
                    .displayItems((parameters, output) -> {
                        // Tiers are added in ascending order through getItemForTier. Raising the
                        // bound past 8 would add tier 1 again, since that lookup falls back to it.
                        for (int i = 1; i <= 8; i++) {
                            output.accept(ModItems.getItemForTier(i).get());
                        }
                        // Add Wrench to creative tab
                        output.accept(ModItems.WRENCH.get());
                    })
                    .build());

    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
