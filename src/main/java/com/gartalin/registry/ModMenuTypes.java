/*
 * Registers the gartalin menu type for GartalinMenu. register must be given the mod event bus for
 * the type to exist.
 */
package com.gartalin.registry;

import com.gartalin.gui.GartalinMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {

    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(Registries.MENU, "gartalin");

    public static final DeferredHolder<MenuType<?>, MenuType<GartalinMenu>> GARTALIN_MENU =
            MENU_TYPES.register("gartalin_menu",
                    () -> IMenuTypeExtension.create(GartalinMenu::new));

    public static void register(IEventBus eventBus) {
        MENU_TYPES.register(eventBus);
    }
}
