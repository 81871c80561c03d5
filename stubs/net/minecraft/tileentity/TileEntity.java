// Stand-in for Minecraft's TileEntity: world, position, NBT with the id from GameRegistry, and Forge's hooks.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    private static final Map<ResourceLocation, Class<? extends TileEntity>> BY_ID = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, ResourceLocation> IDS = new HashMap<>();

    protected World field_145850_b; // world
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0); // pos
    protected boolean field_145846_f; // tileEntityInvalid

    /** Called by GameRegistry.registerTileEntity. */
    public static void func_190560_a(ResourceLocation id, Class<? extends TileEntity> type) { // register
        BY_ID.put(id, type);
        IDS.put(type, id);
    }

    @Nullable
    public static ResourceLocation func_190559_a(Class<? extends TileEntity> type) { return IDS.get(type); } // getKey

    public World func_145831_w() { return field_145850_b; } // getWorld

    public void func_145834_a(World world) { this.field_145850_b = world; } // setWorld

    public BlockPos func_174877_v() { return field_174879_c; } // getPos

    public void func_174878_a(BlockPos pos) { this.field_174879_c = pos; } // setPos

    public void func_70296_d() {} // markDirty: this stand-in saves only when asked to

    public boolean func_145837_r() { return field_145846_f; } // isInvalid

    public void func_145829_t() { field_145846_f = false; } // validate

    public void func_145843_s() { field_145846_f = true; } // invalidate

    public void onLoad() {}

    public void onChunkUnload() {}

    public NBTTagCompound func_189515_b(NBTTagCompound compound) { // writeToNBT
        ResourceLocation id = IDS.get(getClass());
        if (id == null) throw new IllegalStateException(getClass() + " is missing a mapping");
        compound.func_74778_a("id", id.toString());
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    public void func_145839_a(NBTTagCompound compound) { // readFromNBT
        field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    /** Makes a tile entity again from its saved NBT, as chunk loading does; null for an unknown id. */
    @Nullable
    public static TileEntity func_190200_a(World world, NBTTagCompound compound) { // create
        Class<? extends TileEntity> type = BY_ID.get(new ResourceLocation(compound.func_74779_i("id")));
        if (type == null) return null;
        try {
            TileEntity tile = type.getDeclaredConstructor().newInstance();
            tile.func_145834_a(world);
            tile.func_145839_a(compound);
            return tile;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }
}
