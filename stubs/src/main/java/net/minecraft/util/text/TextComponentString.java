// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;
    private final Style style = new Style();

    public TextComponentString(String text) {
        this.text = text;
    }

    public String func_150265_g() {
        return text;
    }

    @Override
    public Style func_150256_b() {
        return style;
    }

    @Override
    public String func_150260_c() {
        return text;
    }

    @Override
    public String toString() {
        return func_150260_c();
    }
}
