// The start: does the host's part for a game folder (MMCE reads its machinery JSONs, Forge loads the mod, a server
// world starts) and prints what the mod registered.
package example;

import com.example.godular_tachinery.GodularTachinery;
import com.example.godular_tachinery.maintenance.MaintenanceRegistry;
import com.example.godular_tachinery.maintenance.TileAutoMaintenanceHatch;
import com.example.godular_tachinery.maintenance.TileMaintenanceHatch;
import com.example.godular_tachinery.muffler.MufflerRegistry;
import com.example.godular_tachinery.muffler.TileMeMufflerHatch;
import com.example.godular_tachinery.muffler.TileMufflerHatch;

import hellfirepvp.modularmachinery.common.CommonProxy;
import hellfirepvp.modularmachinery.common.crafting.ComponentType;
import hellfirepvp.modularmachinery.common.machine.DynamicMachine;
import hellfirepvp.modularmachinery.common.machine.MachineRegistry;

import java.io.File;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.common.Loader;

public final class GodularExample {
    private GodularExample() {}

    public static void main(String[] args) throws Exception {
        File gameDir = new File(args.length > 0 ? args[0] : "run");
        CommonProxy.dataHolder.setup(new File(gameDir, "config"));
        Loader.loadMod(GodularTachinery.class, gameDir);
        Loader.serverStarting();

        Block.field_149771_c.getValuesCollection().stream().filter(b -> isMods(b.getRegistryName().toString()))
                .forEach(b -> System.out.println("block:          " + b.getRegistryName()));
        Item.field_150901_e.getValuesCollection().stream().filter(i -> isMods(i.getRegistryName().toString()))
                .forEach(i -> System.out.println("item:           " + i.getRegistryName()));
        Arrays.asList(TileMaintenanceHatch.class, TileAutoMaintenanceHatch.class, TileMufflerHatch.class,
                TileMeMufflerHatch.class).forEach(t -> System.out.println("tile entity:    " + TileEntity.func_190559_a(t)));
        for (ComponentType type : ComponentType.REGISTRY.getValuesCollection()) {
            System.out.println("component type: " + type.getRegistryName());
        }
        for (DynamicMachine machine : MachineRegistry.getRegistry().getLoadedMachines()) {
            System.out.println("machine:        " + machine.getRegistryName()
                    + " maintenance=" + MaintenanceRegistry.requiresMaintenance(machine.getRegistryName())
                    + " muffler=" + MufflerRegistry.requiresMuffler(machine.getRegistryName()));
        }
    }

    private static boolean isMods(String name) { return name.startsWith("godular_tachinery:"); }
}
