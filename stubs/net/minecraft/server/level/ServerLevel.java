// Stand-in for Minecraft (the host, not rebuilt): the server's level, which ticks block entities and counts the particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    public int particlesSent;

    public ServerLevel() {
        super(false);
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        particlesSent += count;
        return count;
    }

    /** Runs each block entity's ticker; a ticker may replace its block, so this walks a copy. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        for (Map.Entry<BlockPos, BlockEntity> entry : new ArrayList<>(blockEntities.entrySet())) {
            BlockPos pos = entry.getKey();
            BlockState state = getBlockState(pos);
            if (blockEntities.get(pos) == entry.getValue() && state.getBlock() instanceof EntityBlock block) {
                BlockEntityTicker ticker = block.getTicker(this, state, entry.getValue().getType());
                if (ticker != null) {
                    ticker.tick(this, pos, state, entry.getValue());
                }
            }
        }
    }
}
