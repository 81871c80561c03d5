// Stand-in for MMCE's TileColorableMachineComponent: a component tile tinted with its machine's colour,
// with MMCE's custom NBT hooks and markForUpdate (which here hands the data to the client world).
package hellfirepvp.modularmachinery.common.tiles.base;

import hellfirepvp.modularmachinery.common.data.Config;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileColorableMachineComponent extends TileEntity {
    private int machineColor = Config.machineColor;

    public int getMachineColor() { return machineColor; }

    public void setMachineColor(int color) {
        this.machineColor = color;
        markForUpdate();
    }

    public void readCustomNBT(NBTTagCompound compound) { machineColor = compound.func_74762_e("casingColor"); }

    public void writeCustomNBT(NBTTagCompound compound) { compound.func_74768_a("casingColor", machineColor); }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        readCustomNBT(compound);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        writeCustomNBT(compound);
        return compound;
    }

    /** Marks the tile changed and sends its data to the same tile in the client world, as the update packet does. */
    public void markForUpdate() {
        func_70296_d();
        if (field_145850_b == null || field_145850_b.clientWorld == null) return;
        TileEntity client = field_145850_b.clientWorld.func_175625_s(field_174879_c);
        if (client instanceof TileColorableMachineComponent) {
            NBTTagCompound data = new NBTTagCompound();
            writeCustomNBT(data);
            ((TileColorableMachineComponent) client).readCustomNBT(data);
        }
    }
}
