// Stand-in for MMCE's MachineRegistry: one DynamicMachine "modularmachinery:<registryname>" per machinery JSON.
package hellfirepvp.modularmachinery.common.machine;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hellfirepvp.modularmachinery.ModularMachinery;
import hellfirepvp.modularmachinery.common.data.Config;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public class MachineRegistry {
    private static final MachineRegistry INSTANCE = new MachineRegistry();

    private final Map<ResourceLocation, DynamicMachine> machines = new LinkedHashMap<>();

    public static MachineRegistry getRegistry() { return INSTANCE; }

    @Nullable
    public DynamicMachine getMachine(ResourceLocation name) { return machines.get(name); }

    public Collection<DynamicMachine> getLoadedMachines() { return machines.values(); }

    /** Reads every .json under {@code dir}: its "registryname" and its "color" (hex, optional). */
    public void loadMachines(File dir) {
        machines.clear();
        scan(dir);
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else if (file.getName().endsWith(".json")) {
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    // Only the name and colour are read here, while MMCE's loader also builds the
                    // machine's structure from the file's other fields.
                    JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
                    ResourceLocation name = new ResourceLocation("modularmachinery", root.get("registryname").getAsString());
                    int color = root.has("color") ? Integer.parseInt(root.get("color").getAsString(), 16) : Config.machineColor;
                    machines.put(name, new DynamicMachine(name, color));
                } catch (IOException | RuntimeException e) {
                    ModularMachinery.log.warn("Skipping machinery file {}: {}", file, e.toString());
                }
            }
        }
    }
}
