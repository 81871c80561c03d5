// Stand-in for FML's FMLCommonHandler: the side is the client, as in single-player.
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance() { return INSTANCE; }

    public Side getSide() { return Side.CLIENT; }
}
