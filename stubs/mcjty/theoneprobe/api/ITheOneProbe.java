// Stand-in for The One Probe's ITheOneProbe: the API handed to mods over IMC.
package mcjty.theoneprobe.api;

public interface ITheOneProbe {
    void registerProvider(IProbeInfoProvider provider);
}
