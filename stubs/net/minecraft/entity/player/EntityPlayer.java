// Stand-in for Minecraft's EntityPlayer: inventory, open container, status message and Forge's openGui.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer(); // inventory
    public Container field_71070_bA; // openContainer
    /** The last message shown over the hotbar or in chat. */
    public ITextComponent lastStatusMessage;

    public ItemStack func_184586_b(EnumHand hand) { // getHeldItem
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : field_71071_by.func_70301_a(40);
    }

    public void func_146105_b(ITextComponent message, boolean actionBar) { lastStatusMessage = message; } // sendStatusMessage

    public double func_174818_b(BlockPos pos) { // getDistanceSq
        double dx = pos.func_177958_n() + 0.5 - field_70165_t;
        double dy = pos.func_177956_o() + 0.5 - field_70163_u;
        double dz = pos.func_177952_p() + 0.5 - field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    /** Opens the mod's GUI: the server element becomes the open container, the client one the screen. */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) return;
        Object container = handler.getServerGuiElement(modGuiId, this, world, x, y, z);
        if (container instanceof Container) field_71070_bA = (Container) container;
        if (FMLCommonHandler.instance().getSide().isClient()) {
            World client = world.clientWorld != null ? world.clientWorld : world;
            Minecraft.func_71410_x().field_71462_r = (GuiScreen) handler.getClientGuiElement(modGuiId, this, client, x, y, z);
        }
    }
}
