// Stand-in for MMCE's ItemBlockMachineComponent: the item of a machine component block.
package hellfirepvp.modularmachinery.common.item;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;

public class ItemBlockMachineComponent extends ItemBlock {
    public ItemBlockMachineComponent(Block block) { super(block); }
}
