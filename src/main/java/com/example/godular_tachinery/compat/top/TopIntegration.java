package com.example.godular_tachinery.compat.top;

import java.util.function.Function;

import mcjty.theoneprobe.api.ITheOneProbe;

/**
 * Entry point invoked by The One Probe via IMC.
 * Must not be loaded unless TOP is present — referenced only from GodularTachinery.preInit()
 * which checks {@code Loader.isModLoaded("theoneprobe")} first.
 */
public class TopIntegration {

    /**
     * TOP instantiates this from the class name sent in preInit and calls apply with its API. The
     * return type is Void, which admits only null.
     */
    public static class GetTheOneProbe implements Function<ITheOneProbe, Void> {
        @Override
        public Void apply(ITheOneProbe theOneProbe) {
            theOneProbe.registerProvider(new MaintenanceHatchProbeProvider());
            // Muffler hatch status + byproduct chance + ME connection
            theOneProbe.registerProvider(new MufflerHatchProbeProvider());
            return null;
        }
    }
}
