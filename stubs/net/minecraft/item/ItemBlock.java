// Stand-in for Minecraft's ItemBlock: the item that places its block against the clicked face.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Places its block and shrinks the stack without Minecraft's edit-permission, entity-collision and
 * placement checks, and plays no sound.
 */
public class ItemBlock extends Item {
    protected final Block field_150939_a; // block

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    public Block func_179223_d() { return field_150939_a; } // getBlock

    @Override
    public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }

    @Override
    public boolean func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        BlockPos target = world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos) ? pos : pos.func_177972_a(facing);
        if (stack.func_190926_b() || !world.func_175623_d(target)) return false;
        IBlockState state = field_150939_a.func_180642_a(world, target, facing, hitX, hitY, hitZ,
                stack.func_77960_j(), player);
        world.func_180501_a(target, state, 11);
        stack.func_190918_g(1);
        return true;
    }
}
