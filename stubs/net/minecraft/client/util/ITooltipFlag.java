// Stand-in for Minecraft's ITooltipFlag: whether advanced tooltips are on.
package net.minecraft.client.util;

public interface ITooltipFlag {
    boolean func_194127_a(); // isAdvanced

    enum TooltipFlags implements ITooltipFlag {
        /**
         * Minecraft also has ADVANCED, which this stub lacks.
         */
        NORMAL;

        @Override
        public boolean func_194127_a() { return false; }
    }
}
