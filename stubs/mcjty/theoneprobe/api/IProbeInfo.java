// Stand-in for The One Probe's IProbeInfo: the tooltip being built; only text lines here.
package mcjty.theoneprobe.api;

public interface IProbeInfo {
    IProbeInfo text(String text);
}
