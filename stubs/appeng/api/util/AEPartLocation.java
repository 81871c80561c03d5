// Stand-in for AE2's AEPartLocation: a side of a host, or its inside.
package appeng.api.util;

public enum AEPartLocation {
    INTERNAL
}
