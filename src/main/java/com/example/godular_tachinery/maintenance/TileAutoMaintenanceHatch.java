package com.example.godular_tachinery.maintenance;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;

/**
 * Automatic maintenance hatch tile entity.
 * Periodically repairs all maintenance slots after a short delay.
 */
public class TileAutoMaintenanceHatch extends TileMaintenanceHatch implements ITickable {

    /**
     * 200 ticks is the countdown length. Arming it takes one extra tick, so a repair lands on the
     * 201st tick after wear is first seen.
     */
    private static final int AUTO_REPAIR_DELAY = 200; // ticks (10 seconds)

    private int repairCountdown = 0;
    private boolean initialized = false;

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        // On first tick (or after world load), repair all slots
        if (!initialized) {
            initialized = true;
            repairAll();
            // Returning here means the countdown can only start on a later tick.
            return;
        }

        // Only tick the countdown if something needs repair
        if (!needsMaintenance()) {
            // Resetting here makes the next wear wait the full delay.
            repairCountdown = 0;
            return;
        }

        if (repairCountdown <= 0) {
            repairCountdown = AUTO_REPAIR_DELAY;
            return;
        }

        repairCountdown--;
        if (repairCountdown == 0) {
            repairAll();
        }
    }

    @Override
    public void readCustomNBT(NBTTagCompound compound) {
        super.readCustomNBT(compound);
        repairCountdown = compound.func_74762_e("repairCountdown");
        // A loaded tile is treated as initialized, so it skips the first-tick repair and resumes
        // the saved countdown.
        initialized = true;
    }

    @Override
    public void writeCustomNBT(NBTTagCompound compound) {
        super.writeCustomNBT(compound);
        compound.func_74768_a("repairCountdown", repairCountdown);
    }
}
