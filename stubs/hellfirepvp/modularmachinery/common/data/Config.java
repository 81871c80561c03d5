// Stand-in for MMCE's Config: the default machine colour.
package hellfirepvp.modularmachinery.common.data;

public class Config {
    public static int machineColor = 0x8B8B8B;
}
