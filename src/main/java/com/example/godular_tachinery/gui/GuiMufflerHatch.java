/*
 * Client screen for the muffler hatch that draws its whole background from flat rectangles rather
 * than a texture. It draws a bevelled panel, one frame per container slot, and a separator above
 * the player inventory. Its height and slot positions use the same row arithmetic as
 * ContainerMufflerHatch, so each frame sits under a real slot. The title is the translated name of
 * the muffler hatch block at the tile's position.
 */
package com.example.godular_tachinery.gui;

import com.example.godular_tachinery.muffler.BlockMufflerHatch;
import com.example.godular_tachinery.muffler.TileMufflerHatch;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class GuiMufflerHatch extends GuiContainer {
    private static final int BUFFER_COLUMNS = 4;

    private final TileMufflerHatch tile;
    private final int bufferSlots;
    private final int playerInventoryTop;
    private final int hotbarTop;
    private final int separatorTop;

    public GuiMufflerHatch(ContainerMufflerHatch container, TileMufflerHatch tile) {
        super(container);
        this.tile = tile;
        this.bufferSlots = tile.getBufferSlots();
        int bufferRows = (bufferSlots + BUFFER_COLUMNS - 1) / BUFFER_COLUMNS;
        // Same arithmetic as the container: 6 buffer slots give two rows, player rows starting at
        // 102, and a hotbar at 160.
        this.playerInventoryTop = 84 + (bufferRows - 1) * 18;
        this.hotbarTop = playerInventoryTop + 58;
        // The separator sits 9 px above the first player row, in the gap below the buffer.
        this.separatorTop = playerInventoryTop - 9;
        this.field_146999_f = 176;
        // The panel ends 24 px below the hotbar row, so a single buffer row gives a height of 142
        // + 24 = 166.
        this.field_147000_g = hotbarTop + 24;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        // A grey fill comes first, then dark top and left edges and white bottom and right edges
        // for a raised look. Later rectangles paint over earlier ones.
        func_73734_a(field_147003_i, field_147009_r, field_147003_i + field_146999_f, field_147009_r + field_147000_g, 0xFFC6C6C6);
        func_73734_a(field_147003_i, field_147009_r, field_147003_i + field_146999_f, field_147009_r + 1, 0xFF555555);
        func_73734_a(field_147003_i, field_147009_r, field_147003_i + 1, field_147009_r + field_147000_g, 0xFF555555);
        func_73734_a(field_147003_i, field_147009_r + field_147000_g - 1, field_147003_i + field_146999_f, field_147009_r + field_147000_g, 0xFFFFFFFF);
        func_73734_a(field_147003_i + field_146999_f - 1, field_147009_r, field_147003_i + field_146999_f, field_147009_r + field_147000_g, 0xFFFFFFFF);

        // buffer slots
        for (int slot = 0; slot < bufferSlots; slot++) {
            int row = slot / BUFFER_COLUMNS;
            int col = slot % BUFFER_COLUMNS;
            // Offsets 52 and 35 match the buffer slot positions in the container, so each frame
            // lines up with its slot.
            drawSlot(field_147003_i + 52 + col * 18, field_147009_r + 35 + row * 18);
        }

        // separator
        func_73734_a(field_147003_i + 7, field_147009_r + separatorTop, field_147003_i + 169, field_147009_r + separatorTop + 1, 0xFF555555);
        func_73734_a(field_147003_i + 7, field_147009_r + separatorTop + 1, field_147003_i + 169, field_147009_r + separatorTop + 2, 0xFFFFFFFF);

        // player inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlot(field_147003_i + 8 + col * 18, field_147009_r + playerInventoryTop + row * 18);
            }
        }

        // player hotbar
        for (int col = 0; col < 9; col++) {
            drawSlot(field_147003_i + 8 + col * 18, field_147009_r + hotbarTop);
        }
    }

    private void drawSlot(int x, int y) {
        // Frames the 16x16 item area at (x, y) with a one-pixel border, dark on top and left and
        // white on bottom and right, for a sunken look. The inside is then filled.
        func_73734_a(x - 1, y - 1, x + 17, y, 0xFF373737);
        func_73734_a(x - 1, y, x, y + 17, 0xFF373737);
        func_73734_a(x + 16, y - 1, x + 17, y + 17, 0xFFFFFFFF);
        func_73734_a(x - 1, y + 16, x + 17, y + 17, 0xFFFFFFFF);
        func_73734_a(x, y, x + 16, y + 16, 0xFF8B8B8B);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // Fallback title, used when there is no world or position, or the block there is not a
        // muffler hatch.
        String title = I18n.func_135052_a("tile.godular_tachinery.muffler_hatch.name");
        if (tile.func_145831_w() != null && tile.func_174877_v() != null) {
            IBlockState state = tile.func_145831_w().func_180495_p(tile.func_174877_v());
            Block block = state.func_177230_c();
            if (block instanceof BlockMufflerHatch) {
                // Each muffler hatch block has its own translation key, so each size gets its own
                // title.
                title = I18n.func_135052_a(block.func_149739_a() + ".name");
            }
        }
        // Centred horizontally at half the panel width minus half the text width, 6 px from the
        // top.
        field_146289_q.func_78276_b(title, field_146999_f / 2 - field_146289_q.func_78256_a(title) / 2, 6, 4210752);
    }
}
