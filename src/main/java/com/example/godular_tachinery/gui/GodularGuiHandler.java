/*
 * Maps the muffler hatch GUI id to a server-side container and a client-side screen. Both are
 * built around the hatch block entity at the given coordinates.
 */
package com.example.godular_tachinery.gui;

import com.example.godular_tachinery.muffler.TileMufflerHatch;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class GodularGuiHandler implements IGuiHandler {

    public static final int GUI_MUFFLER_HATCH = 0;

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        if (id == GUI_MUFFLER_HATCH && te instanceof TileMufflerHatch) {
            TileMufflerHatch tile = (TileMufflerHatch) te;
            // Any other id, or a position without a muffler hatch, returns null, so nothing opens.
            return new ContainerMufflerHatch(player.field_71071_by, tile);
        }
        return null;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        if (id == GUI_MUFFLER_HATCH && te instanceof TileMufflerHatch) {
            TileMufflerHatch tile = (TileMufflerHatch) te;
            // The client builds its own container with the same slot layout, so slot indices line
            // up with the server's.
            return new GuiMufflerHatch(new ContainerMufflerHatch(player.field_71071_by, tile), tile);
        }
        return null;
    }
}
