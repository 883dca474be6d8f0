package com.gartalin.registry;

import com.gartalin.block.GartalinEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "gartalin");

    /**
     * One type shared by all eight tier blocks; a tier missing from this list cannot hold a
     * GartalinEntity. The block lookups run inside the supplier, so they only happen after
     * blocks are registered.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GartalinEntity>> GARTALIN_ENTITY =
            BLOCK_ENTITIES.register("gartalin",
                    () -> BlockEntityType.Builder.of(
                            GartalinEntity::new,
                            ModBlocks.GARTALIN_T1.get(),
                            ModBlocks.GARTALIN_T2.get(),
                            ModBlocks.GARTALIN_T3.get(),
                            ModBlocks.GARTALIN_T4.get(),
                            ModBlocks.GARTALIN_T5.get(),
                            ModBlocks.GARTALIN_T6.get(),
                            ModBlocks.GARTALIN_T7.get(),
                            ModBlocks.GARTALIN_T8.get()
                    ).build(null)
            );

    /**
     * Must be given the mod event bus, or the type is never registered.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
