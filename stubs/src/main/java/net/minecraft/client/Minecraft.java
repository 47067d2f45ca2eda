// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.Session;
import net.minecraft.world.World;

/** The client: a session, a window size, the player and world once connected, and the open screen. */
public class Minecraft implements IThreadListener {
    private static Minecraft instance;

    private final Session session;
    public int field_71443_c;
    public int field_71440_d;
    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final PlayerControllerMP field_71442_b = new PlayerControllerMP();
    private final TextureManager textureManager = new TextureManager();
    private final RenderItem renderItem = new RenderItem();

    private Minecraft(String userName, int width, int height) {
        this.session = new Session(userName);
        this.field_71443_c = width;
        this.field_71440_d = height;
    }

    /** Stand-in: the loader sets up the client before the mod is constructed. */
    public static Minecraft standInStart(String userName, int width, int height) {
        instance = new Minecraft(userName, width, height);
        return instance;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public Session func_110432_I() {
        return session;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public RenderItem func_175599_af() {
        return renderItem;
    }

    @Override
    public void func_152344_a(Runnable task) {
        task.run();
    }

    /** Closes the open screen, then shows the new one (initGui with the scaled size). */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) {
            net.minecraft.client.gui.ScaledResolution resolution = new net.minecraft.client.gui.ScaledResolution(this);
            screen.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        }
    }
}
