package com.example.godular_tachinery.muffler;

import hellfirepvp.modularmachinery.common.item.ItemBlockMachineComponent;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Custom ItemBlock for {@link BlockMufflerHatch} and its slot-count variants.
 *
 * <p>Extends the standard {@link ItemBlockMachineComponent} and overrides
 * {@link #func_77624_a} to append a tooltip line showing the configured
 * byproduct generation chance, read live from {@link MufflerConfig}.</p>
 */
public class ItemBlockMufflerHatch extends ItemBlockMachineComponent {

    private final int bufferSlots;

    public ItemBlockMufflerHatch(Block block, int bufferSlots) {
        super(block);
        // Clamped to at least 1. Any value up to 4 still selects the small chance tier.
        this.bufferSlots = Math.max(1, bufferSlots);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn,
                             List<String> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);

        // ME hatches show the ME chance rather than the chance for their slot tier.
        float  chance = (func_179223_d() instanceof BlockMeMufflerHatch)
                ? MufflerConfig.getMeByproductChance()
                : MufflerConfig.getByproductChanceForSlots(bufferSlots);
        String pct    = formatPercent(chance);

        tooltip.add(TextFormatting.GRAY + I18n.func_135052_a(
                "tooltip.godular_tachinery.muffler.byproduct_chance", pct));

        if (func_179223_d() instanceof BlockMeMufflerHatch) {
            tooltip.add(TextFormatting.AQUA + I18n.func_135052_a(
                    "tooltip.godular_tachinery.me_muffler.network"));
        }
    }

    /** Formats a chance value (0-1) as a percentage string with one decimal place, e.g. "15.0%". */
    private static String formatPercent(float chance) {
        // Locale.ROOT keeps '.' as the decimal mark on every client; 0.15 gives "15.0%".
        return String.format(Locale.ROOT, "%.1f%%", chance * 100f);
    }
}
