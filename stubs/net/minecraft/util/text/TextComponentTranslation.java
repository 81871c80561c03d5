// Stand-in for Minecraft's TextComponentTranslation: a message by translation key.
package net.minecraft.util.text;

public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) { this.key = key; this.args = args; }

    public String func_150268_i() { return key; } // getKey

    @Override
    public String func_150260_c() { return net.minecraft.client.resources.I18n.func_135052_a(key, args); }
}
