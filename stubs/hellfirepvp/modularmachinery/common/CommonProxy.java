// Stand-in for MMCE's CommonProxy: where its data (the machinery folder) is held.
package hellfirepvp.modularmachinery.common;

import hellfirepvp.modularmachinery.common.machine.MachineRegistry;

import java.io.File;

public class CommonProxy {
    public static final DataHolder dataHolder = new DataHolder();

    public static class DataHolder {
        private File machineryDirectory;

        /** Sets the machinery folder under the config folder and reads the machines in it. */
        public void setup(File configDirectory) {
            machineryDirectory = new File(configDirectory, "modularmachinery/machinery");
            machineryDirectory.mkdirs();
            MachineRegistry.getRegistry().loadMachines(machineryDirectory);
        }

        public File getMachineryDirectory() { return machineryDirectory; }
    }
}
