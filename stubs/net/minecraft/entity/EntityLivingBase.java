// Stand-in for Minecraft's EntityLivingBase: a living entity with a position and potion effects.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public abstract class EntityLivingBase {
    public World field_70170_p; // world
    public double field_70165_t, field_70163_u, field_70161_v; // posX, posY, posZ
    private final Map<Potion, PotionEffect> effects = new HashMap<>();

    public void func_70107_b(double x, double y, double z) { field_70165_t = x; field_70163_u = y; field_70161_v = z; } // setPosition

    /** A player-sized box (0.6 wide, 1.8 high) standing at the position. */
    public AxisAlignedBB func_174813_aQ() { // getEntityBoundingBox
        return new AxisAlignedBB(field_70165_t - 0.3, field_70163_u, field_70161_v - 0.3,
                field_70165_t + 0.3, field_70163_u + 1.8, field_70161_v + 0.3);
    }

    public void func_70690_d(PotionEffect effect) { effects.put(effect.func_188419_a(), effect); } // addPotionEffect

    public boolean func_70644_a(Potion potion) { return effects.containsKey(potion); } // isPotionActive

    @Nullable
    public PotionEffect func_70660_b(Potion potion) { return effects.get(potion); } // getActivePotionEffect
}
