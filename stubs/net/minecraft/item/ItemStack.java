// Stand-in for Minecraft's ItemStack: an item with a count and a damage (metadata) value.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

/**
 * Has no NBT tag or capabilities, so copy, equality and saving look only at item, count and
 * damage. An empty stack's item is null here, not Minecraft's air item.
 */
public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null, 0, 0); // EMPTY

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Block block) { this(Item.func_150898_a(block)); }

    public ItemStack(Item item) { this(item, 1, 0); }

    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.damage = Math.max(0, meta);
    }

    /** Reads a stack written by {@link #func_77955_b}. */
    public ItemStack(NBTTagCompound compound) {
        this(Item.func_111206_d(compound.func_74779_i("id")), compound.func_74762_e("Count"),
                compound.func_74762_e("Damage"));
    }

    public boolean func_190926_b() { return this == field_190927_a || item == null || count <= 0; } // isEmpty

    public Item func_77973_b() { return func_190926_b() ? null : item; } // getItem

    public int func_190916_E() { return func_190926_b() ? 0 : count; } // getCount

    public void func_190920_e(int count) { this.count = count; } // setCount

    public void func_190917_f(int amount) { this.count += amount; } // grow

    public void func_190918_g(int amount) { this.count -= amount; } // shrink

    public int func_77952_i() { return damage; } // getItemDamage

    public int func_77960_j() { return damage; } // getMetadata

    public int func_77958_k() { return item == null ? 0 : item.func_77612_l(); } // getMaxDamage

    public boolean func_77984_f() { return !func_190926_b() && item.func_77645_m(); } // isItemStackDamageable

    public int func_77976_d() { return func_190926_b() ? 64 : item.func_77639_j(); } // getMaxStackSize

    /** Wears the stack by {@code amount}; past its max damage it breaks and one item is used up. */
    public void func_77972_a(int amount, EntityLivingBase entity) { // damageItem
        // The entity is ignored here, so a creative-mode player's stack is worn too, unlike in
        // Minecraft.
        if (!func_77984_f()) return;
        damage += amount;
        if (damage > func_77958_k()) {
            func_190918_g(1);
            damage = 0;
        }
    }

    public ItemStack func_77946_l() { return func_190926_b() ? field_190927_a : new ItemStack(item, count, damage); } // copy

    public boolean func_77969_a(ItemStack other) { // isItemEqual
        return !other.func_190926_b() && item == other.item && damage == other.damage;
    }

    public String func_82833_r() { return item == null ? "Air" : item.func_77653_i(this); } // getDisplayName

    /** The tooltip: the display name, then the item's own lines. */
    public List<String> func_82840_a(@Nullable EntityPlayer player, ITooltipFlag flag) { // getTooltip
        List<String> lines = new ArrayList<>();
        lines.add(func_82833_r());
        if (item != null) item.func_77624_a(this, player == null ? null : player.field_70170_p, lines, flag);
        return lines;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound compound) { // writeToNBT
        ResourceLocation name = item == null ? null : item.getRegistryName();
        compound.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        // Count and Damage are written as ints here, where Minecraft writes a byte and a short.
        compound.func_74768_a("Count", count);
        compound.func_74768_a("Damage", damage);
        return compound;
    }

    @Override
    public String toString() { return count + "x" + (item == null ? "air" : item.getRegistryName()) + "@" + damage; }
}
