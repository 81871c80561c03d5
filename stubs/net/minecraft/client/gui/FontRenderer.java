// Stand-in for Minecraft's FontRenderer: draws nothing, keeps the strings it was given.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** Every string asked to be drawn, in order. */
    public final List<String> drawn = new ArrayList<>();

    public int func_78276_b(String text, int x, int y, int color) { // drawString
        drawn.add(text);
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text) { return text.length() * 6; } // getStringWidth
}
