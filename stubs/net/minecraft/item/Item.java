// Stand-in for Minecraft's Item: registry by name, stack size, durability, creative tab, tooltips.
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Keeps only the item data other code reads: registration, stack size, damage, translation key and
 * creative tab. Unlike Minecraft 1.12, a name lookup never falls back to a numeric id, and a block
 * with no item gives null instead of the air item.
 */
public class Item extends IForgeRegistryEntry.Impl<Item> {
    public static final ForgeRegistry<Item> field_150901_e = new ForgeRegistry<>(Item.class); // REGISTRY
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    protected int field_77777_bU = 64; // maxStackSize
    protected boolean field_77787_bX; // hasSubtypes
    private int maxDamage;
    private String translationKey = "null";
    private CreativeTabs tab;

    @Nullable
    public static Item func_111206_d(String id) { return field_150901_e.func_82594_a(new ResourceLocation(id)); } // getByNameOrId

    @Nullable
    public static Item func_150898_a(Block block) { return BLOCK_TO_ITEM.get(block); } // getItemFromBlock

    public Item func_77625_d(int size) { this.field_77777_bU = size; return this; } // setMaxStackSize

    public int func_77639_j() { return field_77777_bU; } // getItemStackLimit

    public Item func_77656_e(int damage) { this.maxDamage = damage; return this; } // setMaxDamage

    public int func_77612_l() { return maxDamage; } // getMaxDamage

    public Item func_77627_a(boolean subtypes) { this.field_77787_bX = subtypes; return this; } // setHasSubtypes

    public boolean func_77645_m() { return maxDamage > 0 && !field_77787_bX; } // isDamageable

    public Item func_77655_b(String key) { this.translationKey = key; return this; } // setTranslationKey

    public String func_77667_c(ItemStack stack) { return "item." + translationKey; } // getTranslationKey

    public String func_77653_i(ItemStack stack) { // getItemStackDisplayName
        return I18n.func_135052_a(func_77667_c(stack) + ".name").trim();
    }

    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; } // setCreativeTab

    public CreativeTabs func_77640_w() { return tab; } // getCreativeTab

    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag) {} // addInformation: no lines of its own

    /** A right-click on a block with this item in hand; true when it acted. */
    public boolean func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing,
                                 float hitX, float hitY, float hitZ) { // onItemUse
        // This returns a boolean here, where Minecraft 1.12 returns an EnumActionResult that is
        // PASS by default.
        return false;
    }
}
