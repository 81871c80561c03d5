// Stand-in for AE2's MachineSource: a machine as the source of a storage operation.
package appeng.me.helpers;

import appeng.api.networking.security.IActionHost;
import appeng.api.networking.security.IActionSource;

public class MachineSource implements IActionSource {
    private final IActionHost machine;

    public MachineSource(IActionHost machine) {
        this.machine = machine;
    }
}
