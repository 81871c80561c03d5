// Stand-in for Minecraft's AxisAlignedBB: a box in world space.
package net.minecraft.util.math;

public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f; // min, max

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Coordinates stay as given, while Minecraft swaps them so each minimum is below its
        // maximum.
        field_72340_a = x1; field_72338_b = y1; field_72339_c = z1;
        field_72336_d = x2; field_72337_e = y2; field_72334_f = z2;
    }

    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    public boolean func_72326_a(AxisAlignedBB o) { // intersects
        return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a
                && field_72338_b < o.field_72337_e && field_72337_e > o.field_72338_b
                && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
    }
}
