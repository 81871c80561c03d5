// Stand-in for Minecraft's PotionEffect: a potion with its duration and amplifier.
package net.minecraft.potion;

public class PotionEffect {
    private final Potion potion;
    private final int duration;
    private final int amplifier;

    /**
     * Ignores ambient and showParticles, unlike Minecraft.
     */
    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Potion func_188419_a() { return potion; } // getPotion

    public int func_76459_b() { return duration; } // getDuration

    public int func_76458_c() { return amplifier; } // getAmplifier
}
