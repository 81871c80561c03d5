/*
 * Container for the muffler hatch, used on both server and client. It places the hatch's byproduct
 * buffer in rows of four, then the 27 main player inventory slots and the 9 hotbar slots. The
 * player rows move down as the buffer gains rows. Slot indices therefore run buffer first (0 to
 * n-1), then main inventory (n to n+26), then hotbar (n+27 to n+35), and the shift-click routine
 * depends on that order. GuiMufflerHatch repeats the same layout arithmetic to draw the slot
 * frames.
 */
package com.example.godular_tachinery.gui;

import com.example.godular_tachinery.muffler.TileMufflerHatch;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerMufflerHatch extends Container {
    private static final int BUFFER_COLUMNS = 4;

    private final TileMufflerHatch tile;
    private final int bufferSlots;
    private final int playerInventoryTop;
    private final int hotbarTop;

    public ContainerMufflerHatch(InventoryPlayer playerInv, TileMufflerHatch tile) {
        this.tile = tile;
        this.bufferSlots = tile.getBufferSlots();
        // Ceiling division: 1 to 4 slots give one row, and 6 slots give two.
        int bufferRows = (bufferSlots + BUFFER_COLUMNS - 1) / BUFFER_COLUMNS;
        // Each buffer row after the first pushes the player inventory down 18 px, so 6 slots give
        // 84 + 18 = 102. Zero slots give 0 rows and a top of 66.
        this.playerInventoryTop = 84 + (bufferRows - 1) * 18;
        this.hotbarTop = playerInventoryTop + 58;

        // byproduct buffer slots
        for (int slot = 0; slot < bufferSlots; slot++) {
            int row = slot / BUFFER_COLUMNS;
            int col = slot % BUFFER_COLUMNS;
            func_75146_a(new SlotItemHandler(tile.getByproductBuffer(), slot, 52 + col * 18, 35 + row * 18));
        }

        // player inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 are the main inventory; the hotbar's indices 0 to 8
                // are added below it.
                func_75146_a(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, playerInventoryTop + row * 18));
            }
        }

        // hotbar
        for (int i = 0; i < 9; i++) {
            func_75146_a(new Slot(playerInv, i, 8 + i * 18, hotbarTop));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return tile.func_145831_w() != null
                && tile.func_145831_w().func_175625_s(tile.func_174877_v()) == tile
                && player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack stack = slot.func_75211_c();
            result = stack.func_77946_l();

            int bufferEnd = bufferSlots;
            int playerMainStart = bufferEnd;
            int playerHotbarStart = bufferEnd + 27;
            int playerEnd = bufferEnd + 36;

            if (index < bufferEnd) {
                // buffer -> player
                if (!func_75135_a(stack, playerMainStart, playerEnd, true)) {
                    return ItemStack.field_190927_a;
                }
            } else {
                // player -> buffer
                if (!func_75135_a(stack, 0, bufferEnd, false)) {
                    // If the buffer accepts nothing, the stack moves between the main inventory
                    // and the hotbar instead.
                    if (index < playerHotbarStart) {
                        if (!func_75135_a(stack, playerHotbarStart, playerEnd, false)) {
                            return ItemStack.field_190927_a;
                        }
                    } else {
                        if (!func_75135_a(stack, playerMainStart, playerHotbarStart, false)) {
                            return ItemStack.field_190927_a;
                        }
                    }
                }
            }

            // An emptied slot is cleared; a partly moved stack stays in place and the slot is
            // marked changed.
            if (stack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }

            // Nothing moved, so returning empty stops the caller from retrying the same slot.
            if (stack.func_190916_E() == result.func_190916_E()) {
                return ItemStack.field_190927_a;
            }

            slot.func_190901_a(player, stack);
        }

        return result;
    }
}
