package com.example.godular_tachinery.muffler;

/**
 * Muffler Hatch block variant — 12 buffer slots.
 */
public class BlockLargeMufflerHatch extends BlockMufflerHatch {

    public BlockLargeMufflerHatch() {
        // 12 slots is the top of the large chance tier (9-12) in MufflerConfig.
        super(12, "large_muffler_hatch");
    }
}
