// Stand-in for Minecraft's EnumParticleTypes.
package net.minecraft.util;

public enum EnumParticleTypes { SMOKE_NORMAL, SMOKE_LARGE }
