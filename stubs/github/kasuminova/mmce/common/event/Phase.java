// Stand-in for MMCE's event Phase.
package github.kasuminova.mmce.common.event;

public enum Phase { START }
