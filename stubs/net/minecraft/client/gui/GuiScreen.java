// Stand-in for Minecraft's GuiScreen: a screen with the client's font.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public abstract class GuiScreen extends Gui {
    protected FontRenderer field_146289_q = Minecraft.func_71410_x().field_71466_p; // fontRenderer

    public abstract void func_73863_a(int mouseX, int mouseY, float partialTicks); // drawScreen
}
