/*
 * Adds muffler hatch lines to The One Probe's tooltip for any BlockMufflerHatch whose tile is a
 * TileMufflerHatch, including the ME variant. It prints one coloured status line, then the
 * byproduct chance that applies to this hatch. For the ME tile it also shows whether the network
 * is online. The chance comes from MufflerConfig: a fixed ME value, or a value looked up by the
 * block's buffer slot count.
 */
package com.example.godular_tachinery.compat.top;

import com.example.godular_tachinery.Tags;
import com.example.godular_tachinery.muffler.BlockMufflerHatch;
import com.example.godular_tachinery.muffler.MufflerConfig;
import com.example.godular_tachinery.muffler.TileMeMufflerHatch;
import com.example.godular_tachinery.muffler.TileMufflerHatch;

import java.util.Locale;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * The One Probe integration for muffler hatches (normal + ME variant).
 *
 * Registered from {@link TopIntegration.GetTheOneProbe} inside the intermod-comms
 * callback.
 *
 * <p>Shows:
 * <ul>
 *   <li>Semantic status line — "Clear", "Full", or "Obstructed".</li>
 *   <li>Configured byproduct rate (chance).</li>
 *   <li>For ME hatch: current network connection status.</li>
 * </ul>
 */
public class MufflerHatchProbeProvider implements IProbeInfoProvider {

    @Override
    public String getID() {
        return Tags.MOD_ID + ":muffler_hatch";
    }

    @Override
    public void addProbeInfo(ProbeMode mode, IProbeInfo probeInfo, EntityPlayer player,
                             World world, IBlockState blockState, IProbeHitData data) {
        // Returns early for any other block, so the later cast of the state's block to
        // BlockMufflerHatch cannot fail.
        if (!(blockState.func_177230_c() instanceof BlockMufflerHatch)) return;

        TileEntity te = world.func_175625_s(data.getPos());
        if (!(te instanceof TileMufflerHatch)) return;

        TileMufflerHatch hatch = (TileMufflerHatch) te;

        // Obstructed takes precedence over full, so a hatch that is both shows only the red line.
        // A hatch that is neither shows green.
        if (hatch.isObstructed()) {
            probeInfo.text(TextFormatting.RED + "{*message.godular_tachinery.probe.muffler.obstructed*}");
        } else if (hatch.isByproductFull()) {
            probeInfo.text(TextFormatting.GOLD + "{*message.godular_tachinery.probe.muffler.full*}");
        } else {
            probeInfo.text(TextFormatting.GREEN + "{*message.godular_tachinery.probe.muffler.clear*}");
        }

        // Show the actually-effective chance.  For ME hatch, that's the fixed
        // meByproductChance override; for standard hatches, look up by bufferSlots.
        float chance = (hatch instanceof TileMeMufflerHatch)
                ? MufflerConfig.getMeByproductChance()
                : MufflerConfig.getByproductChanceForSlots(((BlockMufflerHatch) blockState.func_177230_c()).getBufferSlots());
        // The chance is looked up from whatever getBufferSlots returns for the probed block. A
        // TileMeMufflerHatch ignores slots and uses the single ME value.
        probeInfo.text(TextFormatting.AQUA
                + "{*message.godular_tachinery.probe.muffler.byproduct_chance*}: "
                + TextFormatting.YELLOW
                + formatPercent(chance));

        // The ME type is tested again because only that tile has the network check. Standard
        // hatches end after the chance line.
        if (hatch instanceof TileMeMufflerHatch) {
            TileMeMufflerHatch meHatch = (TileMeMufflerHatch) hatch;
            if (meHatch.isMeNetworkOnline()) {
                probeInfo.text(TextFormatting.GREEN
                        + "{*message.godular_tachinery.probe.me_muffler.online*}");
            } else {
                probeInfo.text(TextFormatting.RED
                        + "{*message.godular_tachinery.probe.me_muffler.offline*}");
            }
        }
    }

    /**
     * Converts a 0–1 chance to a one-decimal percent; for example, 0.125 becomes 12.5%.
     * Locale.ROOT keeps the dot separator whatever the client's locale.
     */
    private static String formatPercent(float chance) {
        return String.format(Locale.ROOT, "%.1f%%", chance * 100f);
    }
}
