// Stand-in for MMCE's IOType.
package hellfirepvp.modularmachinery.common.machine;

public enum IOType { INPUT }
