// Stand-in for AE2's IMEMonitor: an ME inventory; only inserting here.
package appeng.api.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.security.IActionSource;

public interface IMEMonitor<T> {
    /** Returns what did not fit, or null when everything did. */
    T injectItems(T input, Actionable mode, IActionSource source);
}
