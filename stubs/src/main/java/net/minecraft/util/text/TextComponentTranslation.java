// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.util.text;

import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] formatArgs;
    private final Style style = new Style();

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.formatArgs = args;
    }

    public String func_150268_i() {
        return key;
    }

    public Object[] func_150271_j() {
        return formatArgs;
    }

    @Override
    public Style func_150256_b() {
        return style;
    }

    @Override
    public String func_150260_c() {
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < args.length; i++) {
            args[i] = formatArgs[i] instanceof ITextComponent ? ((ITextComponent) formatArgs[i]).func_150260_c() : formatArgs[i];
        }
        // Minecraft parses only %s and %n$s markers itself; this stub hands the text to
        // String.format, which applies any specifier.
        return I18n.func_74837_a(key, args);
    }

    @Override
    public String toString() {
        return func_150260_c();
    }
}
