// Stand-in for Minecraft's Gui: drawing helpers that draw nothing (no renderer here).
package net.minecraft.client.gui;

public class Gui {
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {} // drawRect: no renderer
}
