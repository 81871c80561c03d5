package com.example.godular_tachinery.muffler;

/**
 * Muffler Hatch block variant — 16 buffer slots.
 */
public class BlockHugeMufflerHatch extends BlockMufflerHatch {

    public BlockHugeMufflerHatch() {
        // 16 slots is above 12, so this hatch takes the huge byproduct chance from MufflerConfig.
        super(16, "huge_muffler_hatch");
    }
}
