// Stand-in for the Minecraft client: its colour registries, font and open screen (nothing is drawn).
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors();
    public final FontRenderer field_71466_p = new FontRenderer(); // fontRenderer
    public GuiScreen field_71462_r; // currentScreen

    public static Minecraft func_71410_x() { return INSTANCE; } // getMinecraft

    public BlockColors func_184125_al() { return blockColors; } // getBlockColors

    public ItemColors getItemColors() { return itemColors; }
}
