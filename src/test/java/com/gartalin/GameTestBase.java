package com.gartalin;

import java.nio.file.Files;
import java.nio.file.Path;

import com.gartalin.block.GartalinEntity;
import com.gartalin.network.OpenMenuPayload;
import com.gartalin.registry.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.BeforeAll;

/**
 * Boots the mod through the stand-in's launcher, once per JVM, over a config file that sets some
 * values and leaves the rest to be written with their defaults.
 */
public abstract class GameTestBase {
    protected static final Path CONFIG = Path.of(System.getProperty("gameDir", "run"), "config", "gartalin-common.toml");
    protected static Minecraft mc;
    protected static ServerLevel level;
    protected static ServerPlayer player;

    @BeforeAll
    static void boot() throws Exception {
        if (Minecraft.getInstance() == null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, "totalTiers = 99\neditorPassword = \"s3cret\"\n[tier2]\nbreakCountToAdvance = 7\n");
        }
        mc = Main.boot();
        level = (ServerLevel) mc.level;
        player = (ServerPlayer) mc.player;
    }

    /** A new block of the tier at (x, 64, 0), with the player standing 2 blocks from it. */
    protected static BlockPos place(int tier, int x) {
        BlockPos pos = new BlockPos(x, 64, 0);
        level.removeBlock(pos, false);
        level.setBlock(pos, ModBlocks.getBlockForTier(tier).get().defaultBlockState(), 3);
        player.setPos(x + 0.5, 64, 2.5);
        return pos;
    }

    protected static GartalinEntity entity(BlockPos pos) {
        return (GartalinEntity) level.getBlockEntity(pos);
    }

    protected static void open(BlockPos pos) {
        PacketDistributor.sendToServer(new OpenMenuPayload(pos));
        mc.tick();
    }

    protected static String frame() {
        return String.join("|", mc.render(0, 0).drawn);
    }

    protected static void type(String text) {
        text.chars().forEach(c -> mc.screen.charTyped((char) c, 0));
    }
}
