// Stand-in for Minecraft (the host, not rebuilt): a player with a position, an inventory, an open menu and the messages it was shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final Level level;
    private final Inventory inventory = new Inventory();
    private double x, y, z;
    public AbstractContainerMenu containerMenu;
    /** The texts of the messages this player was shown. */
    public final List<String> messages = new ArrayList<>();

    protected Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public Component getName() {
        // Every player is named Player here, unlike Minecraft, which gives the profile's name.
        return Component.literal("Player");
    }

    public void displayClientMessage(Component message, boolean overlay) {
        // Only the text is stored and the overlay flag is ignored; Minecraft shows the message to
        // the player.
        messages.add(message.getString());
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelected();
    }

    public void closeContainer() {
        containerMenu = null;
    }
}
