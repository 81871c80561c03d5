// Stand-in for AE2's AECableType: how a cable meets a host.
package appeng.api.util;

public enum AECableType {
    COVERED
}
