// Stand-in for Minecraft's GuiContainer: the screen of a container; draws its background, then its foreground layer.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {
    public final Container field_147002_h; // inventorySlots
    protected int field_146999_f = 176; // xSize
    protected int field_147000_g = 166; // ySize
    protected int field_147003_i; // guiLeft
    protected int field_147009_r; // guiTop

    public GuiContainer(Container container) { this.field_147002_h = container; }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        func_146979_b(mouseX, mouseY);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY); // drawGuiContainerBackgroundLayer

    protected void func_146979_b(int mouseX, int mouseY) {} // drawGuiContainerForegroundLayer
}
