// Stand-in for Minecraft's TextFormatting: the section-sign colour codes.
package net.minecraft.util.text;

public enum TextFormatting {
    AQUA('b'), GRAY('7'), GREEN('a'), GOLD('6'), RED('c'), YELLOW('e');

    private final char code;

    TextFormatting(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
