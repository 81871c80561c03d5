// Stand-in for Minecraft's Blocks: the one vanilla block the world needs, air.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;

public class Blocks {
    public static final Block field_150350_a = new Block(Material.field_151579_a) // AIR
            .func_149663_c("air").setRegistryName(new ResourceLocation("minecraft", "air"));
}
