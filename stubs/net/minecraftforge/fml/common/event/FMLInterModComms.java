// Stand-in for FML's FMLInterModComms: messages from one mod to another, handed over by the loader.
package net.minecraftforge.fml.common.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FMLInterModComms {
    private static final Map<String, List<String[]>> MESSAGES = new HashMap<>();

    /** Sends {@code key} with the name of a Function class to the mod {@code modId}. */
    public static boolean sendFunctionMessage(String modId, String key, String functionClassName) {
        MESSAGES.computeIfAbsent(modId, k -> new ArrayList<>()).add(new String[]{key, functionClassName});
        return true;
    }

    /** Takes the pending {key, value} messages for {@code modId}. */
    public static List<String[]> fetchRuntimeMessages(String modId) {
        List<String[]> messages = MESSAGES.remove(modId);
        return messages == null ? new ArrayList<>() : messages;
    }
}
