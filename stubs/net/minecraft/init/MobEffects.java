// Stand-in for Minecraft's MobEffects: the effects the mod applies.
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects {
    public static final Potion field_76421_d = new Potion("slowness"); // SLOWNESS
    public static final Potion field_76436_u = new Potion("poison"); // POISON
    public static final Potion field_76437_t = new Potion("weakness"); // WEAKNESS
}
