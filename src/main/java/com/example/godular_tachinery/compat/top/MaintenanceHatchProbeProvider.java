/*
 * Adds maintenance hatch lines to The One Probe's tooltip. If maintenance is needed it shows a red
 * status plus one line per pending slot naming that slot's configured tool; otherwise it shows a
 * green all-clear. Either way it then shows the hatch's damage accumulator as a percentage. The
 * provider is registered by TopIntegration.GetTheOneProbe and reads state from the
 * TileMaintenanceHatch at the probed position. Text inside {* *} is a translation key that TOP
 * resolves on the client.
 */
package com.example.godular_tachinery.compat.top;

import com.example.godular_tachinery.Tags;
import com.example.godular_tachinery.maintenance.BlockMaintenanceHatch;
import com.example.godular_tachinery.maintenance.MaintenanceConfig;
import com.example.godular_tachinery.maintenance.MaintenanceItemConfig;
import com.example.godular_tachinery.maintenance.TileMaintenanceHatch;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class MaintenanceHatchProbeProvider implements IProbeInfoProvider {

    @Override
    public String getID() {
        return Tags.MOD_ID + ":maintenance_hatch";
    }

    @Override
    public void addProbeInfo(ProbeMode mode, IProbeInfo probeInfo, EntityPlayer player,
                             World world, IBlockState blockState, IProbeHitData data) {
        // TOP calls every registered provider for any probed block. These two checks return early,
        // adding nothing, unless the block is a maintenance hatch with a matching tile.
        if (!(blockState.func_177230_c() instanceof BlockMaintenanceHatch)) return;

        TileEntity te = world.func_175625_s(data.getPos());
        if (!(te instanceof TileMaintenanceHatch)) return;

        TileMaintenanceHatch hatch = (TileMaintenanceHatch) te;

        if (hatch.needsMaintenance()) {
            probeInfo.text(TextFormatting.RED + "{*message.godular_tachinery.probe.needs_maintenance*}");
            // The index is bounded by both the hatch's slot count and the configured ITEMS list.
            // This keeps ITEMS.get in range when the hatch reports more slots than there are
            // entries; such extra slots are not listed.
            for (int idx = 0; idx < hatch.getMaintenanceCount() && idx < MaintenanceConfig.ITEMS.size(); idx++) {
                if (hatch.isMaintenanceNeeded(idx)) {
                    MaintenanceItemConfig cfg = MaintenanceConfig.ITEMS.get(idx);
                    String toolName = cfg.getDisplayName();
                    probeInfo.text("  {*message.godular_tachinery.probe.required_tool*} " + toolName);
                }
            }
        } else {
            probeInfo.text(TextFormatting.GREEN + "{*message.godular_tachinery.probe.no_maintenance*}");
        }

        // Show accumulator threshold (prevents 0.0% flooring for very slow damage types).
        float pct = hatch.getDamageAccumulator() * 100f;
        // Precision grows as the value shrinks. An accumulator of 0.00005 gives 0.005, printed as
        // 0.0050%. Likewise 0.004 prints 0.40%, 0.05 prints 5.0% and 0.5 prints 50%. No Locale is
        // passed, so the decimal separator follows the default locale.
        String thresholdStr;
        if (pct < 0.01f) {
            thresholdStr = String.format("%.4f%%", pct);
        } else if (pct < 1f) {
            thresholdStr = String.format("%.2f%%", pct);
        } else if (pct < 10f) {
            thresholdStr = String.format("%.1f%%", pct);
        } else {
            thresholdStr = String.format("%.0f%%", pct);
        }
        probeInfo.text("{*message.godular_tachinery.probe.damage_threshold*}: " + thresholdStr);
    }
}
