// Stand-in for The One Probe's ProbeMode: how much the player asks to see.
package mcjty.theoneprobe.api;

public enum ProbeMode {
    NORMAL
}
