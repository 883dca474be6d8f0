/*
 * Holds the state the Gartalin screen shows, with no item slots: four ints synced through
 * addDataSlots, plus the block position. The server builds it around live ContainerData. The
 * client builds it from a buffer and keeps its own copy current as the server's slots sync.
 */
package com.gartalin.gui;

import com.gartalin.registry.ModMenuTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;

public class GartalinMenu extends AbstractContainerMenu {

    /**
     * Index 0 is the current tier, 1 the highest unlocked tier, 2 the break count and 3 the lock
     * flag, where 1 means locked.
     */
    private final ContainerData data;
    private final BlockPos blockPos;

    // 服务端构造：data 通过 addDataSlots 自动同步
    public GartalinMenu(int containerId, Inventory playerInv, BlockPos pos, ContainerData data) {
        super(ModMenuTypes.GARTALIN_MENU.get(), containerId);
        this.blockPos = pos;
        this.data = data;
        this.addDataSlots(data);
    }

    // 客户端构造（FriendlyByteBuf 版本）
    public GartalinMenu(int containerId, Inventory playerInv, FriendlyByteBuf buf) {
        super(ModMenuTypes.GARTALIN_MENU.get(), containerId);
        // The reads must follow the order the server wrote them in: block position first, then the
        // starting tier as an int.
        this.blockPos = buf.readBlockPos();
        int initialTier = buf.readInt();
        // 客户端用本地数据（tier从网络包初始化，其余通过 addDataSlots 随服务端同步）
        this.data = new SimpleContainerData(4);
        this.data.set(0, initialTier);
        this.addDataSlots(this.data);
    }

    public int getCurrentTier() { return data.get(0); }
    public int getMaxUnlockedTier() { return data.get(1); }
    public int getBreakCount() { return data.get(2); }
    public boolean isLocked() { return data.get(3) == 1; }
    public BlockPos getBlockPos() { return blockPos; }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // no-op：这是无物品槽的纯 UI Menu，shift+click 不移动任何物品
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open only while the player is within 8 blocks of the block's centre,
        // since the squared distance is compared with 64. A player 7 blocks east and 4 up from the
        // centre gives 49 + 16 = 65, which is out of range.
        return player.distanceToSqr(
                blockPos.getX() + 0.5,
                blockPos.getY() + 0.5,
                blockPos.getZ() + 0.5
        ) <= 64;
    }
}
