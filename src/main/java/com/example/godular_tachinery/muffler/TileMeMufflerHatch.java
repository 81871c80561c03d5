/*
 * A multiblock hatch that sends recipe by-products into an AE2 storage network through a grid
 * proxy. Recipe tick events go to the parent hatch, which tracks running state and can fail the
 * recipe when its buffer is full; obstruction never fails a recipe here because isObstructed is
 * overridden. Finish events are handled here: a chance roll, then one by-product stack, which is
 * injected into the network or otherwise placed in the local buffer. Each server tick the buffer
 * is drained back into the network. The proxy follows the tile's lifecycle and NBT.
 */
package com.example.godular_tachinery.muffler;

import appeng.api.AEApi;
import appeng.api.config.Actionable;
import appeng.api.networking.IGridNode;
import appeng.api.networking.security.IActionHost;
import appeng.api.networking.security.IActionSource;
import appeng.api.networking.storage.IStorageGrid;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.channels.IItemStorageChannel;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.util.AECableType;
import appeng.api.util.AEPartLocation;
import appeng.api.util.DimensionalCoord;
import appeng.me.helpers.AENetworkProxy;
import appeng.me.helpers.IGridProxyable;
import appeng.me.helpers.MachineSource;

import com.example.godular_tachinery.init.ModBlocks;

import github.kasuminova.mmce.common.event.machine.MachineEvent;
import github.kasuminova.mmce.common.event.recipe.FactoryRecipeFinishEvent;
import github.kasuminova.mmce.common.event.recipe.FactoryRecipeTickEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeFinishEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeTickEvent;

import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

import java.util.EnumSet;
import java.util.concurrent.ThreadLocalRandom;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;

/**
 * Muffler Hatch variant that can be attached to the ME network.
 *
 * <p>Behaves like the regular Muffler Hatch, but when a muffle event occurs,
 * insert the by-product item directly into the ME network system if online.</p>
 *
 * <p>If offline or insertion fails, fallback to a local buffer inside this hatch.</p>
 */
public class TileMeMufflerHatch extends TileMufflerHatch implements IGridProxyable, IActionHost {

    /**
     * Every ME access in this class goes through this proxy, so its validate, invalidate, unload
     * and ready calls below must follow the tile's own lifecycle.
     */
    private final AENetworkProxy proxy = new AENetworkProxy(this, "proxy", ItemStack.field_190927_a, true);
    /**
     * Passed to every injectItems call so the network sees this machine as the source of the
     * items.
     */
    private final IActionSource actionSource = new MachineSource(this);
    /**
     * Kept apart from the parent's guard because the parent field is private and the parent's
     * finish handling is never reached from this class.
     */
    private transient Object lastProcessedFinishEventMe = null;


    public TileMeMufflerHatch() {
        // Sixteen buffer slots, compared with four from the parent's no-argument constructor.
        super(16);
        // The hatch accepts a grid connection on all six faces and draws no idle power.
        this.proxy.setValidSides(EnumSet.allOf(EnumFacing.class));
        this.proxy.setIdlePowerUsage(0.0);
        if (ModBlocks.ME_MUFFLER_HATCH != null) {
            this.proxy.setVisualRepresentation(new ItemStack(ModBlocks.ME_MUFFLER_HATCH));
        }
    }

    @Override
    public void func_73660_a() {
        // Parent logic runs on both sides first (cooldown, debuffs, particles); only the server
        // goes on to drain.
        super.func_73660_a();
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return;
        }

        // Drain local buffer into ME network every server tick.
        drainBufferToMeNetwork();
    }

    @Override
    public boolean isObstructed() {
        // ME Muffler is never obstructed
        return false;
    }

    /**
     * Tick events are passed to the parent, finish events are handled here, and any other event is
     * dropped.
     */
    @Override
    public void onMachineEvent(MachineEvent event) {
        // Tick events keep parent behavior; other non-finish events are ignored
        if (!(event instanceof RecipeTickEvent) && !(event instanceof FactoryRecipeTickEvent)) {
            if (event instanceof RecipeFinishEvent || event instanceof FactoryRecipeFinishEvent) {
                // fall through to handle insertion below
            } else {
                return;
            }
        } else {
            // The parent marks the hatch running, refreshes the cooldown, and can fail the recipe
            // only when BLOCK_WHEN_FULL is set and the buffer is full.
            super.onMachineEvent(event);
            return;
        }

        // Resolve controller for finish events
        TileMultiblockMachineController controller = null;
        if (event instanceof RecipeFinishEvent) {
            controller = ((RecipeFinishEvent) event).getController();
        } else if (event instanceof FactoryRecipeFinishEvent) {
            controller = ((FactoryRecipeFinishEvent) event).getController();
        }

        // Unlike the parent's check, this one also allows a controller whose found machine is
        // null.
        if (isMufflerDisabledForMe(controller)) {
            return;
        }

        // Dedupe sequential duplicate finish events to avoid double-processing
        if (event == lastProcessedFinishEventMe) {
            return;
        }
        // Recorded before the chance roll, so a repeated delivery of the same event cannot get a
        // second roll.
        lastProcessedFinishEventMe = event;

        // nextFloat is in [0, 1): a chance of 0.25 lets about one finish in four through, 0 lets
        // none through, and 1 or more lets every finish through.
        if (ThreadLocalRandom.current().nextFloat() >= MufflerConfig.getMeByproductChance()) {
            return;
        }

        // Empty when the configured item name does not resolve, and then nothing is produced.
        ItemStack stack = buildByproductStack();
        if (stack.func_190926_b()) {
            return;
        }

        // Try to insert into ME network; if not possible, put into local buffer
        ItemStack remainder = insertIntoMeNetwork(stack);
        // A remainder is left when the network is offline, refuses the item, or an AE call throws.
        if (!remainder.func_190926_b()) {
            insertIntoLocalBuffer(remainder);
        }
    }

    public boolean isMeNetworkOnline() {
        return this.proxy.isActive();
    }

    private boolean isMufflerDisabledForMe(TileMultiblockMachineController controller) {
        if (controller == null || controller.getFoundMachine() == null) {
            return false;
        }
        return MufflerRegistry.isMufflerDisabled(controller.getFoundMachine().getRegistryName());
    }

    private ItemStack buildByproductStack() {
        // Looks the item up by its registry name string; an unknown name gives null.
        Item item = Item.func_111206_d(MufflerConfig.BYPRODUCT_ITEM);
        if (item == null) {
            return ItemStack.field_190927_a;
        }
        return new ItemStack(item, 1, MufflerConfig.BYPRODUCT_META);
    }

    /**
     * Returns the part not stored. An empty stack means everything was accepted, and the input
     * stack unchanged means nothing was.
     */
    private ItemStack insertIntoMeNetwork(ItemStack stack) {
        if (stack.func_190926_b() || !isMeNetworkOnline()) {
            return stack;
        }
        try {
            IStorageGrid storageGrid = this.proxy.getStorage();
            IItemStorageChannel itemChannel = AEApi.instance().storage().getStorageChannel(IItemStorageChannel.class);
            IMEMonitor<IAEItemStack> monitor = storageGrid.getInventory(itemChannel);
            IAEItemStack aeStack = itemChannel.createStack(stack);
            if (aeStack == null || !aeStack.isMeaningful()) {
                return stack;
            }
            // MODULATE commits the insertion for real; the returned stack is what the network
            // could not take.
            IAEItemStack remainder = monitor.injectItems(aeStack, Actionable.MODULATE, this.actionSource);
            if (remainder == null || remainder.getStackSize() <= 0) {
                return ItemStack.field_190927_a;
            }
            return remainder.createItemStack();
        } catch (Throwable t) {
            // Graceful fallback on any AE/ME errors
            return stack;
        }
    }

    private void insertIntoLocalBuffer(ItemStack stack) {
        if (stack.func_190926_b()) {
            return;
        }
        // Works on a copy so the caller's stack is not changed by insertItem.
        ItemStack remainder = stack.func_77946_l();
        for (int i = 0; i < getByproductBuffer().getSlots() && !remainder.func_190926_b(); i++) {
            remainder = getByproductBuffer().insertItem(i, remainder, false);
        }
        // Sent even when nothing fit, so the client view stays in step.
        markForUpdate();
    }

    private void drainBufferToMeNetwork() {
        // While offline the buffer just keeps filling; it is only drained while the proxy reports
        // active.
        if (!isMeNetworkOnline()) {
            return;
        }
        try {
            IStorageGrid storageGrid = this.proxy.getStorage();
            IItemStorageChannel itemChannel = AEApi.instance().storage().getStorageChannel(IItemStorageChannel.class);
            IMEMonitor<IAEItemStack> monitor = storageGrid.getInventory(itemChannel);
            for (int i = 0; i < getByproductBuffer().getSlots(); i++) {
                ItemStack inSlot = getByproductBuffer().getStackInSlot(i);
                if (inSlot.func_190926_b()) {
                    continue;
                }
                IAEItemStack aeStack = itemChannel.createStack(inSlot);
                if (aeStack == null || !aeStack.isMeaningful()) {
                    continue;
                }
                IAEItemStack remainder = monitor.injectItems(aeStack, Actionable.MODULATE, this.actionSource);
                // Moved amount = slot count minus what came back. Example: 64 in the slot with 10
                // returned gives 54 extracted; a null remainder means all 64 were stored.
                int injected = inSlot.func_190916_E();
                if (remainder != null) {
                    ItemStack notInjected = remainder.createItemStack();
                    injected -= notInjected.func_190926_b() ? 0 : notInjected.func_190916_E();
                }
                if (injected > 0) {
                    // Extraction comes after the committed injection, and only for the amount the
                    // network took, so items are never lost or duplicated.
                    getByproductBuffer().extractItem(i, injected, false);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    // ===== NBT persistence and AE2 grid events =====

    @Override
    public void readCustomNBT(NBTTagCompound compound) {
        super.readCustomNBT(compound);
        // The proxy state is saved and loaded alongside the parent's buffer and running flags.
        this.proxy.readFromNBT(compound);
    }

    @Override
    public void writeCustomNBT(NBTTagCompound compound) {
        super.writeCustomNBT(compound);
        this.proxy.writeToNBT(compound);
    }

    @Override
    public void func_145829_t() {
        super.func_145829_t();
        // The proxy is validated after the tile and invalidated before it, so the grid node never
        // outlives the tile.
        this.proxy.validate();
    }

    @Override
    public void func_145843_s() {
        this.proxy.invalidate();
        super.func_145843_s();
    }

    @Override
    public void onChunkUnload() {
        this.proxy.onChunkUnload();
        super.onChunkUnload();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The proxy joins the grid only once the tile has finished loading.
        this.proxy.onReady();
    }

    // ===== IGridHost =====
    @Nullable
    @Override
    public IGridNode getGridNode(@Nonnull AEPartLocation dir) {
        // The same single node is returned for every direction.
        return this.proxy.getNode();
    }

    @Nonnull
    @Override
    public AECableType getCableConnectionType(@Nonnull AEPartLocation dir) {
        // The hatch connects to cables as a covered cable.
        return AECableType.COVERED;
    }

    @Override
    public void securityBreak() {
        // On the server, the block is broken with drops at its own position.
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K && this.field_174879_c != null) {
            this.field_145850_b.func_175655_b(this.field_174879_c, true);
        }
    }

    // ===== IActionHost =====
    @Nonnull
    @Override
    public IGridNode getActionableNode() {
        // Actions by this host are tied to the proxy's grid node.
        return this.proxy.getNode();
    }

    // ===== IGridProxyable =====
    @Nonnull
    @Override
    public AENetworkProxy getProxy() {
        return this.proxy;
    }

    @Nonnull
    @Override
    public DimensionalCoord getLocation() {
        // A new coordinate object is built on each call.
        return new DimensionalCoord(this);
    }

    /**
     * No action is needed here because isMeNetworkOnline asks the proxy directly on every use.
     */
    @Override
    public void gridChanged() {
    }
}
