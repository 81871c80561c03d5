/*
 * Implements a rotatable maintenance hatch block whose facing and needs-maintenance flag are
 * packed into block metadata. On a server-side right-click it walks the hatch's maintenance slots
 * that still need service. For each slot, it takes the first player inventory stack that matches
 * the config entry with the same index in MaintenanceConfig.ITEMS and that can pay that entry's
 * cost, then calls repairType for the slot. Slot indices on the tile and entry indices in the
 * config list must refer to the same thing.
 */
package com.example.godular_tachinery.maintenance;

import com.example.godular_tachinery.GodularTachinery;

import hellfirepvp.modularmachinery.common.block.BlockMachineComponent;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

/**
 * Maintenance Hatch block.
 * <p>
 * - Rotatable via its own FACING property (the clicked face on placement).
 * - Has a NEEDS_MAINTENANCE boolean blockstate.
 * - Right-click with the correct maintenance item (configured in MaintenanceConfig)
 * to call TileMaintenanceHatch.repairType().
 */
public class BlockMaintenanceHatch extends BlockMachineComponent {

    // Facing direction of the hatch.
    public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");

    /**
     * true = needs maintenance;  false = maintained.
     */
    public static final PropertyBool NEEDS_MAINTENANCE = PropertyBool.func_177716_a("needs_maintenance");

    public BlockMaintenanceHatch() {
        super(Material.field_151573_f);
        this.func_149711_c(2.0f);   // hardness
        this.func_149752_b(10.0f);  // explosion resistance
        this.func_149672_a(SoundType.field_185852_e);
        this.setHarvestLevel("pickaxe", 1);
        // BlockAutoMaintenanceHatch calls this constructor and then replaces this name.
        this.func_149663_c("godular_tachinery.maintenance_hatch");
        // Default state: facing north, needs maintenance
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(NEEDS_MAINTENANCE, true));
    }

    // ---- Blockstate ----

    @Override
    protected BlockStateContainer func_180661_e() {
        // Every property used by the default state, placement and the meta conversion must be
        // listed here, because setting a property the container does not know throws at runtime.
        return new BlockStateContainer(this, new IProperty[]{FACING, NEEDS_MAINTENANCE});
    }

    /**
     * The facing passed in is the clicked face, so a hatch placed against the east side of a block
     * faces east. NEEDS_MAINTENANCE keeps its default of true, so a freshly placed hatch always
     * starts in the needs-maintenance blockstate.
     */
    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing,
                                     float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // Face the side that was clicked
        return this.func_176223_P().func_177226_a(FACING, facing);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Metadata layout: the low three bits hold the facing ordinal (0–5) and bit 8 holds the
        // flag. Low bits of 6 or 7 fall back to NORTH. For example, meta 13 is 8|5, which gives
        // EAST with needs maintenance, and meta 14 gives NORTH with needs maintenance.
        int rawFacing = meta & 7;
        if (rawFacing >= EnumFacing.values().length) rawFacing = EnumFacing.NORTH.ordinal();
        boolean needsMaint = (meta & 8) != 0;
        return this.func_176223_P()
                .func_177226_a(FACING, EnumFacing.values()[rawFacing])
                .func_177226_a(NEEDS_MAINTENANCE, needsMaint);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // This is the inverse of the decoding above. For example, EAST with the flag set gives 5|8
        // = 13. All twelve states round-trip within the 0–15 metadata range.
        int i = state.func_177229_b(FACING).ordinal();
        if (state.func_177229_b(NEEDS_MAINTENANCE)) i |= 8;
        return i;
    }

    // ---- Tile Entity ----

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileMaintenanceHatch();
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(@Nonnull World worldIn, int meta) {
        return new TileMaintenanceHatch();
    }

    // ---- Interaction ----
    @SuppressWarnings("deprecation")
    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state,
                                 EntityPlayer playerIn, EnumHand hand,
                                 EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Returning true on the client claims the click there; all inventory changes and repairs
        // happen only in the server branch below.
        if (worldIn.field_72995_K) {
            return true; // client side — let server handle it
        }

        TileEntity te = worldIn.func_175625_s(pos);
        // A missing or foreign tile returns false, so the click counts as unhandled.
        if (!(te instanceof TileMaintenanceHatch)) return false;
        TileMaintenanceHatch hatch = (TileMaintenanceHatch) te;

        // If already maintained, ignore right-click
        if (!hatch.needsMaintenance()) return false;

        // The loop below caps i at both the config list size and the hatch slot count, so a config
        // and a hatch that disagree on length never index past either.
        boolean repaired = false;

        // For each needed maintenance item, search inventory for a matching item
        for (int i = 0; i < MaintenanceConfig.ITEMS.size() && i < hatch.getMaintenanceCount(); i++) {
            if (!hatch.isMaintenanceNeeded(i)) continue;
            MaintenanceItemConfig cfg = MaintenanceConfig.ITEMS.get(i);
            // Search inventory for one matching stack
            for (int s = 0; s < playerIn.field_71071_by.func_70302_i_(); s++) {
                // Stacks are scanned in inventory order. A stack that matches but lacks enough
                // durability or count is skipped with continue, so a later stack of the same item
                // can still pay.
                ItemStack inv = playerIn.field_71071_by.func_70301_a(s);
                if (cfg.matches(inv)) {
                    // Apply durability or stack consumption cost
                    if (cfg.cost > 0) {
                        // Example: with max damage 100 and current damage 98, two points are
                        // available; a cost of 3 skips this stack, while a cost of 2 applies 2
                        // damage. If the damage empties the stack, the slot is set to
                        // ItemStack.EMPTY.
                        if (inv.func_77984_f()) {
                            // Damageable item: check and damage durability
                            int maxDmg = inv.func_77958_k();
                            int curDmg = inv.func_77952_i();
                            int available = maxDmg - curDmg;
                            if (available < cfg.cost) continue; // not enough durability
                            inv.func_77972_a(cfg.cost, playerIn);
                            if (inv.func_190926_b()) {
                                playerIn.field_71071_by.func_70299_a(s, ItemStack.field_190927_a);
                            }
                        } else {
                            // Non-damageable item (ore, ingot, etc.): consume stack count
                            if (inv.func_190916_E() < cfg.cost) continue; // not enough items
                            // Example: a cost of 4 on a stack of 6 leaves 2, while a stack of 3 is
                            // skipped.
                            inv.func_190918_g(cfg.cost);
                            if (inv.func_190926_b()) {
                                playerIn.field_71071_by.func_70299_a(s, ItemStack.field_190927_a);
                            }
                        }
                    }
                    // Reached after the cost is paid, or directly when the cost is 0. The break
                    // then moves on to the next slot, so one click can repair several slots,
                    // possibly paid from the same stack.
                    hatch.repairType(i);
                    repaired = true;
                    break; // only one matching stack is used per maintenance type
                }
            }
        }

        if (repaired) {
            // DIAG: verify state after repair on server
            TileEntity afterTe = worldIn.func_175625_s(pos);
            if (afterTe instanceof TileMaintenanceHatch) {
                TileMaintenanceHatch afterHatch = (TileMaintenanceHatch) afterTe;
                NBTTagCompound dbg = new NBTTagCompound();
                afterHatch.writeCustomNBT(dbg);
                GodularTachinery.LOGGER.info("[Maintenance] After repair activation at {} — needsMaintenance={}, NBT={}", pos,
                        afterHatch.needsMaintenance(), dbg);
            }
            // The message is sent only when at least one slot was repaired; a click that repaired
            // nothing stays silent and returns false.
            playerIn.func_146105_b(new TextComponentTranslation(
                    "message.godular_tachinery.maintenance.repaired"), true);
        }
        return repaired;
    }

    // ---- Rendering ----

    @Nonnull
    @Override
    public EnumBlockRenderType func_149645_b(@Nonnull IBlockState state) {
        // MODEL makes the block render through its baked model.
        return EnumBlockRenderType.MODEL;
    }

    @Nonnull
    @Override
    public BlockRenderLayer func_180664_k() {
        // CUTOUT lets fully transparent texture pixels show what lies behind the block.
        return BlockRenderLayer.CUTOUT;
    }
}
