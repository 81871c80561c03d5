// Stand-in for Minecraft's Material: only whether a block of it may be replaced.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(true); // AIR
    public static final Material field_151573_f = new Material(false); // IRON
    public static final Material field_151582_l = new Material(true); // VINE

    private final boolean replaceable;

    public Material(boolean replaceable) { this.replaceable = replaceable; }

    public boolean func_76222_j() { return replaceable; } // isReplaceable
}
