package com.example.godular_tachinery.muffler;

/**
 * Muffler Hatch block variant — 8 buffer slots.
 */
public class BlockMediumMufflerHatch extends BlockMufflerHatch {

    public BlockMediumMufflerHatch() {
        // 8 slots is the top of the medium chance tier (5-8) in MufflerConfig.
        super(8, "medium_muffler_hatch");
    }
}
