package com.example.godular_tachinery.muffler;

import github.kasuminova.mmce.common.event.Phase;
import github.kasuminova.mmce.common.event.machine.MachineEvent;
import github.kasuminova.mmce.common.event.recipe.FactoryRecipeFinishEvent;
import github.kasuminova.mmce.common.event.recipe.FactoryRecipeTickEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeFinishEvent;
import github.kasuminova.mmce.common.event.recipe.RecipeTickEvent;

import hellfirepvp.modularmachinery.common.machine.MachineComponent;
import hellfirepvp.modularmachinery.common.tiles.base.MachineComponentTile;
import hellfirepvp.modularmachinery.common.tiles.base.MachineComponentTileNotifiable;
import hellfirepvp.modularmachinery.common.tiles.base.TileColorableMachineComponent;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Muffler Hatch block entity.
 *
 * <p>While a recipe of the attached machine runs, this hatch emits exhaust smoke, debuffs players
 * in front of its exhaust port, and fails the recipe when the front is obstructed or the buffer is
 * full.</p>
 *
 * <p>In addition, on recipe finish this hatch has a chance to generate a by-product item and place
 * it into its buffer.</p>
 */
public class TileMufflerHatch extends TileColorableMachineComponent
        implements MachineComponentTile, MachineComponentTileNotifiable, ITickable {

    /**
     * One generator is shared by all hatches and used for both client particles and server chance
     * rolls.
     */
    private static final Random RANDOM = new Random();

    /** Number of slots in the by-product buffer. */
    private int bufferSlots;

    private ItemStackHandler byproductBuffer;

    /** Whether a machine is currently running with this hatch attached. */
    private boolean isRunning = false;

    /** Cooldown counter decremented each tick; refreshed by recipe tick events. */
    private int runningCooldown = 0;

    /** Client-side: tick counter for exhaust particle spawning (only used on client). */
    private int clientParticleTick = 0;

    /** Server-side: tick counter for applying player debuffs in front of exhaust. */
    private int serverEffectTick = 0;

    /**
     * The most recently processed recipe-finish event (deduplication guard).
     * <p>
     * Any repeated delivery of the same event is skipped, so byproduct insertion
     * runs at most once per event.
     */
    private transient Object lastProcessedFinishEvent = null;

    public TileMufflerHatch() {
        this(4);
    }

    public TileMufflerHatch(int bufferSlots) {
        // Values below one become one, so the buffer always has at least one slot.
        this.bufferSlots = Math.max(1, bufferSlots);
        this.byproductBuffer = createBuffer(this.bufferSlots);
    }

    private ItemStackHandler createBuffer(int slots) {
        return new ItemStackHandler(Math.max(1, slots)) {
            @Override
            protected void onContentsChanged(int slot) {
                // Any slot change marks the tile dirty, so the buffer gets saved.
                TileMufflerHatch.this.func_70296_d();
            }
        };
    }

    // ===== ITickable =====

    @Override
    public void func_73660_a() {
        if (this.field_145850_b == null) {
            return;
        }

        if (!this.field_145850_b.field_72995_K) {
            // --- Server-side ---
            // Decrement cooldown; when it reaches 0, machine has stopped
            if (this.runningCooldown > 0) {
                this.runningCooldown--;
                // Clients are updated only on the change from running to stopped.
                if (this.runningCooldown == 0 && this.isRunning) {
                    this.isRunning = false;
                    markForUpdate();
                }
            }
            // Apply front-block debuffs (Slowness, Poison, Weakness) once per second.
            if (this.isRunning) {
                this.serverEffectTick++;
                // Effects last 100 ticks and are reapplied every 20, so they never lapse while a
                // player stays in front.
                if (this.serverEffectTick >= 20) {
                    this.serverEffectTick = 0;
                    applyFrontDebuffs();
                }
            } else {
                // Reset so that the first debuff after a restart comes a full second later.
                this.serverEffectTick = 0;
            }
        } else {
            // --- Client-side: spawn exhaust smoke particles ---
            if (this.isRunning) {
                this.clientParticleTick++;
                // Spawns on every second client tick, about ten bursts a second.
                if (this.clientParticleTick >= 2) {
                    this.clientParticleTick = 0;
                    spawnExhaustParticles();
                }
            } else {
                this.clientParticleTick = 0;
            }
        }
    }

    /**
     * Apply debuffs to players in the block in front of the exhaust port.
     */
    private void applyFrontDebuffs() {
        if (this.field_145850_b == null || this.field_174879_c == null) return;
        IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
        if (!(state.func_177230_c() instanceof BlockMufflerHatch)) return;
        // Reads the OBSTRUCTED block state, not isObstructed(), so it follows the last synced
        // value.
        if (state.func_177229_b(BlockMufflerHatch.OBSTRUCTED)) return;

        EnumFacing facing = state.func_177229_b(BlockMufflerHatch.FACING);
        BlockPos frontPos = this.field_174879_c.func_177972_a(facing);
        AxisAlignedBB frontBox = new AxisAlignedBB(frontPos);

        // Apply debuffs to all players in the front block
        for (EntityPlayer player : this.field_145850_b.func_72872_a(EntityPlayer.class, frontBox)) {
            player.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 0, false, true));
            player.func_70690_d(new PotionEffect(MobEffects.field_76436_u, 100, 0, false, true));
            player.func_70690_d(new PotionEffect(MobEffects.field_76437_t, 100, 0, false, true));
        }
    }

    /**
     * Spawn exhaust smoke particles from the exhaust port direction.
     * Only runs on the client side.
     */
    @SideOnly(Side.CLIENT)
    private void spawnExhaustParticles() {
        if (this.field_145850_b == null || this.field_174879_c == null) return;
        IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
        if (!(state.func_177230_c() instanceof BlockMufflerHatch)) return;
        if (state.func_177229_b(BlockMufflerHatch.OBSTRUCTED)) return;

        EnumFacing facing = state.func_177229_b(BlockMufflerHatch.FACING);

        // Offset from center toward exhaust port face (scale 0.7 for particle spawn point)
        double px = this.field_174879_c.func_177958_n() + 0.5 + facing.func_82601_c() * 0.7;
        double py = this.field_174879_c.func_177956_o() + 0.5 + facing.func_96559_d() * 0.7;
        double pz = this.field_174879_c.func_177952_p() + 0.5 + facing.func_82599_e() * 0.7;

        // Small random spread (±0.07 for X/Z, ±0.05 for Y)
        px += (RANDOM.nextDouble() - 0.5) * 0.14;
        py += (RANDOM.nextDouble() - 0.5) * 0.10;
        pz += (RANDOM.nextDouble() - 0.5) * 0.14;

        // Large smoke
        this.field_145850_b.func_175688_a(
                EnumParticleTypes.SMOKE_LARGE,
                px, py, pz,
                0.0D, 0.05D, 0.0D);
        // Normal smoke
        this.field_145850_b.func_175688_a(
                EnumParticleTypes.SMOKE_NORMAL,
                px + (RANDOM.nextDouble() - 0.5) * 0.2,
                py,
                pz + (RANDOM.nextDouble() - 0.5) * 0.2,
                0.0D, 0.03D, 0.0D);
    }

    /**
     * Whether the target block in front of the exhaust point is obstructed.
     */
    public boolean isObstructed() {
        // Outside a world, or when the block is not a muffler, the front counts as unobstructed.
        if (this.field_145850_b == null || this.field_174879_c == null) {
            return false;
        }
        IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
        if (!(state.func_177230_c() instanceof BlockMufflerHatch)) {
            return false;
        }
        EnumFacing facing = state.func_177229_b(BlockMufflerHatch.FACING);
        BlockPos target = this.field_174879_c.func_177972_a(facing);
        // Air never obstructs.
        if (this.field_145850_b.func_175623_d(target)) {
            return false;
        }
        // Replaceable blocks and configured passable blocks don't obstruct
        Block block = this.field_145850_b.func_180495_p(target).func_177230_c();
        if (block.func_176200_f(this.field_145850_b, target)) {
            return false;
        }
        ResourceLocation regName = block.getRegistryName();
        // Matched on the full registry name string in "modid:name" form.
        if (regName != null && MufflerConfig.PASSABLE_BLOCKS.contains(regName.toString())) {
            return false;
        }
        return true;
    }

    /** Check if all byproduct buffer slots are full. */
    public boolean isByproductFull() {
        for (int i = 0; i < this.byproductBuffer.getSlots(); i++) {
            ItemStack s = this.byproductBuffer.getStackInSlot(i);
            // A slot is full at its stack's own max size, not at the handler's slot limit. One
            // empty or partial slot makes the buffer not full.
            if (s.func_190926_b()) return false;
            if (s.func_190916_E() < s.func_77976_d()) return false;
        }
        return true;
    }

    /** Return the buffer slot count of this hatch. */
    public int getBufferSlots() {
        return this.bufferSlots;
    }

    /** Return a copy of the first stored by-product. */
    public ItemStack getByproductStack() {
        // Returns a copy, so changing it does not touch the buffer.
        for (int i = 0; i < this.byproductBuffer.getSlots(); i++) {
            ItemStack s = this.byproductBuffer.getStackInSlot(i);
            if (!s.func_190926_b()) {
                return s.func_77946_l();
            }
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Returns the live handler. readCustomNBT can replace it, so a reference kept across a load
     * may point at an old buffer.
     */
    public ItemStackHandler getByproductBuffer() {
        return this.byproductBuffer;
    }

    // ===== MachineComponentTile =====

    @Nullable
    @Override
    public MachineComponent<?> provideComponent() {
        // A new component is created on every call.
        return new MufflerMachineComponent(this);
    }

    // ===== MachineComponentTileNotifiable =====

    @Override
    public void onMachineEvent(MachineEvent event) {
        // RecipeTickEvent: fired every tick while recipe is running — use for running state
        if (event instanceof RecipeTickEvent && ((RecipeTickEvent) event).phase == Phase.START) {
            handleRecipeTick((RecipeTickEvent) event);
            return;
        }
        // FactoryRecipeTickEvent: same for Factory variant
        if (event instanceof FactoryRecipeTickEvent && ((FactoryRecipeTickEvent) event).phase == Phase.START) {
            handleFactoryRecipeTick((FactoryRecipeTickEvent) event);
            return;
        }
        // RecipeFinishEvent: fired when recipe completes
        if (event instanceof RecipeFinishEvent) {
            handleRecipeFinish((RecipeFinishEvent) event);
            return;
        }
        // FactoryRecipeFinishEvent: same for Factory variant
        if (event instanceof FactoryRecipeFinishEvent) {
            handleFactoryRecipeFinish((FactoryRecipeFinishEvent) event);
        }
    }

    /** Called on non-Factory recipe tick; fails recipe when obstructed or buffer full. */
    private void handleRecipeTick(RecipeTickEvent event) {
        // Disabled machines never set the running state, so they get no smoke, debuffs or
        // failures.
        if (isMufflerDisabledFor(event.getController())) {
            return;
        }
        if (!this.isRunning) {
            this.isRunning = true;
            markForUpdate();
        }
        // Refresh cooldown: 4 ticks = 0.2s — if no more RecipeTickEvent, machine is stopped
        this.runningCooldown = 4;

        // Fail recipe if front block is obstructed
        if (isObstructed()) {
            syncObstructedState(true);
            event.setFailed(false, "error.godular_tachinery.muffler.obstructed");
            return;
        } else {
            // Cleared on each unobstructed tick, so the block state follows the front block.
            syncObstructedState(false);
        }

        // Fail recipe if all buffer slots are full
        if (MufflerConfig.BLOCK_WHEN_FULL && isByproductFull()) {
            event.setFailed(false, "error.godular_tachinery.muffler.buffer_full");
        }
    }

    /** Called on Factory recipe tick; fails recipe when obstructed or buffer full. */
    private void handleFactoryRecipeTick(FactoryRecipeTickEvent event) {
        if (isMufflerDisabledFor(event.getController())) {
            return;
        }
        if (!this.isRunning) {
            this.isRunning = true;
            markForUpdate();
        }
        // Refresh cooldown: 4 ticks = 0.2s — if no more FactoryRecipeTickEvent, machine is stopped
        this.runningCooldown = 4;

        // Fail recipe if front block is obstructed
        if (isObstructed()) {
            syncObstructedState(true);
            event.setFailed(false, "error.godular_tachinery.muffler.obstructed");
            return;
        } else {
            syncObstructedState(false);
        }

        // Fail recipe if all buffer slots are full
        if (MufflerConfig.BLOCK_WHEN_FULL && isByproductFull()) {
            event.setFailed(false, "error.godular_tachinery.muffler.buffer_full");
        }
    }

    /** Called on non-Factory recipe finish; rolls by-product drop chance. */
    private void handleRecipeFinish(RecipeFinishEvent event) {
        if (isMufflerDisabledFor(event.getController())) {
            return;
        }
        // Deduplication — skip if this exact event was already processed
        if (event == this.lastProcessedFinishEvent) {
            return;
        }
        // Set before the roll, so a redelivered event gets no second roll.
        this.lastProcessedFinishEvent = event;

        // The chance comes from the block's slot count, which can differ from the saved
        // bufferSlots.
        float chance = MufflerConfig.getByproductChanceForSlots(resolveConfiguredSlots());
        // nextFloat is in [0, 1), so a chance of 1 always succeeds and a chance of 0 never does.
        if (RANDOM.nextFloat() < chance) {
            insertByproduct();
        }
    }

    /** Called on Factory recipe finish; rolls by-product drop chance. */
    private void handleFactoryRecipeFinish(FactoryRecipeFinishEvent event) {
        if (isMufflerDisabledFor(event.getController())) {
            return;
        }
        // Deduplication — skip if this exact event was already processed
        if (event == this.lastProcessedFinishEvent) {
            return;
        }
        this.lastProcessedFinishEvent = event;

        float chance = MufflerConfig.getByproductChanceForSlots(resolveConfiguredSlots());
        if (RANDOM.nextFloat() < chance) {
            insertByproduct();
        }
    }

    /** Insert one unit of the configured by-product into the first buffer slot that accepts it. */
    private void insertByproduct() {
        String itemName = MufflerConfig.BYPRODUCT_ITEM;
        Item item = Item.func_111206_d(itemName);
        // An unknown item name produces nothing.
        if (item == null) {
            return;
        }
        ItemStack toInsert = new ItemStack(item, 1, MufflerConfig.BYPRODUCT_META);
        for (int i = 0; i < this.byproductBuffer.getSlots(); i++) {
            // Slot 0 fills to its max before slot 1 is tried. With all slots full, the unit is not
            // stored.
            ItemStack leftover = this.byproductBuffer.insertItem(i, toInsert, false);
            if (leftover.func_190926_b()) {
                break;
            }
            toInsert = leftover;
        }
        // Sent even when nothing was inserted.
        this.markForUpdate();
    }

    /** Return whether the given controller's machine is blacklisted from this hatch. */
    private boolean isMufflerDisabledFor(TileMultiblockMachineController controller) {
        // A null controller counts as enabled.
        if (controller == null) {
            return false;
        }
        return MufflerRegistry.isMufflerDisabled(controller.getFoundMachine().getRegistryName());
    }

    /** Resolve the hatch buffer size from the block state. */
    private int resolveConfiguredSlots() {
        // With no world yet, the count from the constructor or the saved data is used.
        if (this.field_145850_b == null || this.field_174879_c == null) {
            return this.bufferSlots;
        }
        IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
        Block block = state.func_177230_c();
        // A muffler block's own slot count takes priority over the tile's.
        if (block instanceof BlockMufflerHatch) {
            return ((BlockMufflerHatch) block).getBufferSlots();
        }
        return this.bufferSlots;
    }

    /** Sync the OBSTRUCTED property to the block state when the obstruction status changes. */
    private void syncObstructedState(boolean obstructed) {
        // Block states are only written from the server.
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K || this.field_174879_c == null) {
            return;
        }
        IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
        if (!(state.func_177230_c() instanceof BlockMufflerHatch)) {
            return;
        }
        IBlockState updated = state.func_177226_a(BlockMufflerHatch.OBSTRUCTED, obstructed);
        // Block states are canonical instances, so identity shows whether the property changed.
        // Flag 3 notifies neighbours and sends the change to clients.
        if (updated != state) {
            this.field_145850_b.func_180501_a(this.field_174879_c, updated, 3);
        }
        markForUpdate();
    }

    // ===== NBT persistence =====

    @Override
    public void readCustomNBT(NBTTagCompound compound) {
        super.readCustomNBT(compound);
        // A missing key reads 0 and becomes 1, which shrinks the buffer to one slot.
        int savedSlots = Math.max(1, compound.func_74762_e("bufferSlots"));
        if (savedSlots != this.bufferSlots) {
            this.bufferSlots = savedSlots;
            // The buffer is rebuilt at the saved size before its contents are read.
            this.byproductBuffer = createBuffer(this.bufferSlots);
        }
        if (compound.func_74764_b("byproductBuffer")) {
            this.byproductBuffer.deserializeNBT(compound.func_74775_l("byproductBuffer"));
        }
        this.isRunning = compound.func_74767_n("isRunning");
        // The cooldown is stored so a reload continues the countdown rather than leaving isRunning
        // true with nothing to clear it.
        this.runningCooldown = compound.func_74762_e("runningCooldown");
    }

    @Override
    public void writeCustomNBT(NBTTagCompound compound) {
        super.writeCustomNBT(compound);
        compound.func_74768_a("bufferSlots", this.bufferSlots);
        compound.func_74782_a("byproductBuffer", this.byproductBuffer.serializeNBT());
        compound.func_74757_a("isRunning", this.isRunning);
        compound.func_74768_a("runningCooldown", this.runningCooldown);
    }
}
