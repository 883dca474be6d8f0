// Stand-in for the host's launcher (Minecraft and NeoForge are not rebuilt): loads the mod as NeoForge would, then makes the world.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.Gson;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    private static final StringBuilder LOADED = new StringBuilder();

    /**
     * Ignores its arguments and opens no window, unlike the game's launcher.
     */
    public static void main(String[] args) throws Exception {
        boot();
        System.out.print(LOADED);
    }

    /** Loads the mod found beside its neoforge.mods.toml, once per JVM, and hands back the game. */
    public static synchronized Minecraft boot() throws Exception {
        if (Minecraft.getInstance() != null) {
            return Minecraft.getInstance();
        }
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer();
        Path root = Path.of(Main.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.map(file -> root.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                    .<Class<?>>map(name -> load(name.substring(0, name.length() - 6).replace(root.getFileSystem().getSeparator(), ".")))
                    .toList();
        }
        for (Class<?> mod : classes) {
            if (mod.isAnnotationPresent(Mod.class)) {
                String modId = mod.getAnnotation(Mod.class).value();
                // Only en_us.json is read, and a mod without it fails; the game reads the chosen
                // language and allows a missing file.
                try (Reader lang = new InputStreamReader(Main.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"),
                        StandardCharsets.UTF_8)) {
                    Map<?, ?> texts = new Gson().fromJson(lang, Map.class);
                    texts.forEach((key, text) -> Component.LANG.put((String) key, (String) text));
                }
                // Only a constructor taking exactly an IEventBus and a ModContainer is used;
                // NeoForge also accepts other mixes of those and a Dist.
                mod.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
                LOADED.append("Loaded mod ").append(modId).append('\n');
            }
        }
        for (Class<?> subscriber : classes) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            // The annotation's dist and mod id are not checked, unlike NeoForge.
            if (annotation != null) {
                (annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
            }
        }
        // Only these five registries get a RegisterEvent; NeoForge fires one for each registry.
        for (ResourceKey<?> registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE,
                Registries.MENU, Registries.CREATIVE_MODE_TAB)) {
            RegisterEvent event = modBus.post(new RegisterEvent(registry));
            event.registered.forEach((id, value) -> {
                LOADED.append(registry).append(' ').append(id).append('\n');
                if (value instanceof CreativeModeTab tab) {
                    for (ItemStack stack : tab.getDisplayItems()) {
                        LOADED.append("  tab item ").append(BuiltInRegistries.ITEM.getKey(stack.getItem())).append('\n');
                    }
                }
            });
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterMenuScreensEvent());
        PayloadRegistrar.TO_SERVER.keySet().forEach(type -> LOADED.append("payload ").append(type.id()).append('\n'));
        KeyMapping.REGISTERED.forEach(key -> LOADED.append("key ").append(key.getName()).append('\n'));
        LOADED.append("config ").append(container.configFile).append('\n');
        ServerLevel level = new ServerLevel();
        return new Minecraft(new ServerPlayer(level), level);
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, false, Main.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
