// Stand-in for Minecraft's PlayerInteractionManager: what the server does with a player's right-click on a block.
package net.minecraft.server.management;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractionManager {
    private PlayerInteractionManager() {}

    /** The block acts first; when it does not, the held item is used on it (an ItemBlock places its block). */
    public static boolean func_187251_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand, BlockPos pos,
                                        EnumFacing facing, float hitX, float hitY, float hitZ) { // processRightClickBlock
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ)) return true;
        return !stack.func_190926_b()
                && stack.func_77973_b().func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
    }
}
