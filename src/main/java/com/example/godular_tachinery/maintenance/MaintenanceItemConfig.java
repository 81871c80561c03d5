package com.example.godular_tachinery.maintenance;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.oredict.OreDictionary;

/**
 * A single acceptable item for one maintenance slot, loaded from the config file.
 * <p>
 * OD  mode: ore:ingotIron:1      — matches any item in OreDictionary "ingotIron" (any mod)
 * Regular:  modid:itemname@meta:cost
 */
public final class MaintenanceItemConfig {

    /**
     * Non-null in regular mode; null in OD mode.
     */
    @Nullable public final Item item;

    /**
     * Item metadata / damage value. Only used in regular mode.
     */
    public final int metadata;

    /**
     * Non-null in OD mode; null in regular mode.
     */
    @Nullable public final String oreDict;

    /**
     * When > 0, a successful repair also costs this many durability or item count.
     * For damageable items: applies that much extra durability damage.
     * For non-damageable items (ores, etc.): consumes this many items from the stack.
     * When 0, the item is a "free" maintenance token (no consumption).
     */
    public final int cost;

    /**
     * Regular mode constructor.
     */
    public MaintenanceItemConfig(Item item, int metadata, int cost) {
        this.item = item;
        this.metadata = metadata;
        this.oreDict = null;
        // Negative costs are clamped to 0, which makes them free.
        this.cost = Math.max(0, cost);
    }

    /**
     * OD mode constructor.
     */
    public MaintenanceItemConfig(String oreDict, int cost) {
        this.item = null;
        this.metadata = 0;
        this.oreDict = oreDict;
        this.cost = Math.max(0, cost);
    }

    /**
     * Returns true if this is an OreDictionary entry rather than a direct item.
     */
    public boolean isOreDictMode() {
        return oreDict != null;
    }

    /**
     * Returns true if the given stack satisfies this entry's matching rule.
     */
    public boolean matches(ItemStack stack) {
        // Empty stacks never match, in either mode.
        if (stack.func_190926_b()) return false;

        if (isOreDictMode()) {
            // Matches if any one of the stack's ore IDs equals the configured name's ID.
            int targetId = OreDictionary.getOreID(oreDict);
            for (int id : OreDictionary.getOreIDs(stack)) {
                if (id == targetId) return true;
            }
            return false;
        }

        // Regular mode, so item is non-null here. For damageable items metadata is their damage,
        // so a worn tool still matches.
        if (item.func_77645_m()) {
            // Damageable items: match by item type only, metadata (damage) is ignored.
            return stack.func_77973_b() == this.item;
        }
        // Non-damageable items: match by item type and metadata.
        return stack.func_77973_b() == this.item && stack.func_77960_j() == this.metadata;
    }

    /**
     * Returns a human-readable display name for use in tooltips/messages.
     */
    public String getDisplayName() {
        if (isOreDictMode()) return oreDict; // raw OD name shown in tooltip
        // Name taken from a one-item stack with the configured metadata.
        return getDisplayStack().func_82833_r();
    }

    /**
     * Returns a representative ItemStack for icon rendering.
     * For OD mode, returns ItemStack.EMPTY (no specific item to render).
     */
    public ItemStack getDisplayStack() {
        if (isOreDictMode()) return ItemStack.field_190927_a;
        return new ItemStack(this.item, 1, metadata);
    }

    /**
     * Parses one config line into a {@link MaintenanceItemConfig}, or returns {@code null} if malformed.
     * <p>
     * Formats:
     * ore:odName[:cost]
     * modid:item[@meta][:cost]
     */
    public static MaintenanceItemConfig parse(String raw) {
        if (raw == null) return null;
        raw = raw.trim();
        if (raw.isEmpty() || raw.startsWith("#")) return null;

        try {
            // --- OreDictionary mode: starts with "ore:" and contains no "@" ---
            if (raw.startsWith("ore:") && raw.indexOf('@') < 0) {
                // Limit 3 keeps any extra colons in the cost part, e.g. "ore:a:1:2" gives cost
                // "1:2", which fails to parse, so the entry is rejected.
                String[] parts = raw.split(":", 3);
                // parts[0] = "ore", parts[1] = odName, parts[2] = optional cost
                if (parts.length < 2 || parts[1].trim().isEmpty()) return null;
                String oreDict = parts[1].trim();
                // "ore:ingotIron:4" gives cost 4; "ore:ingotIron" gives the default cost 1.
                int cost = parts.length >= 3 ? Integer.parseInt(parts[2].trim()) : 1;
                if (cost < 0) cost = 0;
                return new MaintenanceItemConfig(oreDict, cost);
            }

            // --- Regular item mode: modid:itemname[@meta][:cost] ---
            int metadata = 0;
            int cost = 1;

            // Format variants:
            //   modid:item
            //   modid:item@meta
            //   modid:item:cost
            //   modid:item@meta:cost
            String resourceStr;
            // "minecraft:diamond_pickaxe@0:2" splits into "minecraft:diamond_pickaxe" and "0:2",
            // giving meta 0 and cost 2.
            int atIdx = raw.indexOf('@');
            if (atIdx >= 0) {
                resourceStr = raw.substring(0, atIdx);
                String afterAt = raw.substring(atIdx + 1); // "meta[:cost]"
                int colonIdx = afterAt.indexOf(':');
                if (colonIdx >= 0) {
                    metadata = Integer.parseInt(afterAt.substring(0, colonIdx).trim());
                    cost = Integer.parseInt(afterAt.substring(colonIdx + 1).trim());
                } else {
                    metadata = Integer.parseInt(afterAt.trim());
                }
            } else {
                // No '@': format is modid:item[:cost]
                String[] parts = raw.split(":", 3);
                if (parts.length < 2) return null;
                resourceStr = parts[0] + ":" + parts[1];
                if (parts.length == 3) cost = Integer.parseInt(parts[2].trim());
            }

            if (metadata < 0) metadata = 0;
            if (cost < 0) cost = 0;

            ResourceLocation rl = new ResourceLocation(resourceStr);
            Item item = Item.field_150901_e.func_82594_a(rl);
            // An unknown item name yields null and the entry is rejected.
            if (item == null) return null;

            return new MaintenanceItemConfig(item, metadata, cost);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serialises this entry back to a config-file string.
     */
    public String serialize() {
        // Always writes cost and, in regular mode, metadata, so the result parses back, e.g.
        // "minecraft:shears" becomes "minecraft:shears@0:1". Null if the item has no registry
        // name.
        if (isOreDictMode()) {
            return "ore:" + oreDict + ":" + cost;
        }
        ResourceLocation rl = Item.field_150901_e.func_177774_c(item);
        return rl == null ? null : rl + "@" + metadata + ":" + cost;
    }
}
