/*
 * Bootstraps the mod. The constructor hands the mod event bus to each registry class, hooks
 * payload registration and registers the common config file. A client-only nested class links the
 * menu type to its screen. Payload handlers and the screen factory are attached through bus events
 * rather than called directly, so they take effect only when the loader fires those events.
 */
package com.gartalin;

import com.gartalin.config.GartalinConfig;
import com.gartalin.gui.GartalinScreen;
import com.gartalin.network.ChangeTierPayload;
import com.gartalin.network.EditTierBlocksPayload;
import com.gartalin.network.OpenMenuPayload;
import com.gartalin.network.ToggleLockPayload;
import com.gartalin.registry.ModBlockEntities;
import com.gartalin.registry.ModBlocks;
import com.gartalin.registry.ModCreativeTabs;
import com.gartalin.registry.ModItems;
import com.gartalin.registry.ModMenuTypes;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Gartalin.MOD_ID)
public class Gartalin {
    public static final String MOD_ID = "gartalin";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Runs when the loader constructs the mod, which supplies this mod's own event bus and
     * container. Each registry class gets that same bus so it can attach its entries to it.
     */
    public Gartalin(IEventBus modEventBus, ModContainer modContainer) {
        LOGGER.info("Gartalin mod initializing...");

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModCreativeTabs.register(modEventBus);
        ModMenuTypes.register(modEventBus);

        // Payload registration is a mod-bus event, so it is added here as a listener instead of
        // being called directly.
        modEventBus.addListener(this::registerPayloads);

        // The common config is stored in gartalin-common.toml and backed by GartalinConfig.SPEC,
        // whose values the static getters in that class read.
        modContainer.registerConfig(ModConfig.Type.COMMON, GartalinConfig.SPEC, "gartalin-common.toml");

        LOGGER.info("Gartalin mod initialized!");
    }

    /**
     * Every payload is registered under the mod id namespace and as play-to-server. Each is
     * therefore sent by the client, and its handle method runs for the receiving server.
     */
    private void registerPayloads(final RegisterPayloadHandlersEvent event) {
        final PayloadRegistrar registrar = event.registrar(MOD_ID);

        registrar.playToServer(
                ChangeTierPayload.TYPE,
                ChangeTierPayload.STREAM_CODEC,
                ChangeTierPayload::handle
        );

        registrar.playToServer(
                ToggleLockPayload.TYPE,
                ToggleLockPayload.STREAM_CODEC,
                ToggleLockPayload::handle
        );

        registrar.playToServer(
                OpenMenuPayload.TYPE,
                OpenMenuPayload.STREAM_CODEC,
                OpenMenuPayload::handle
        );

        registrar.playToServer(
                EditTierBlocksPayload.TYPE,
                EditTierBlocksPayload.STREAM_CODEC,
                EditTierBlocksPayload::handle
        );
    }

    /**
     * Subscribed only on the client distribution, so the screen class is never referenced on a
     * dedicated server. Each menu of type GARTALIN_MENU that opens gets a new GartalinScreen.
     */
    @EventBusSubscriber(modid = MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientSetup {
        @SubscribeEvent
        public static void registerScreens(RegisterMenuScreensEvent event) {
            event.register(
                    ModMenuTypes.GARTALIN_MENU.get(),
                    (menu, inventory, title) -> new GartalinScreen(menu, inventory, title)
            );
        }
    }
}
