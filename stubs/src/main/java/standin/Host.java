// Stand-in for the host (Minecraft 1.12.2 with Forge): the loader and the game's side of a run, no game behind it.
package standin;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Does the host's part for one side at a time: loads the mod, starts and stops the server, lets
 * players join, hands in what the other side would send and keeps what is sent to it.
 */
public final class Host {
    /** Everything the run printed: strings drawn, chat, sounds, packets sent. */
    public static final List<String> output = new ArrayList<>();
    /** What this side sent to the other: the payload is the bytes of a mod message or a tile update packet. */
    public static final List<Sent> sent = new ArrayList<>();

    private static Object mod;
    private static WorldServer serverWorld;

    private Host() {
    }

    public static final class Sent {
        public final String to;
        public final String what;
        public final Object payload;

        Sent(String to, String what, Object payload) {
            this.to = to;
            this.what = what;
            this.payload = payload;
        }
    }

    public static void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) out.append(String.format("%02x", b));
        return out.toString();
    }

    public static void sendToServer(String channel, byte[] bytes, IMessage message) {
        sent.add(new Sent("server", channel + " " + message.getClass().getSimpleName(), bytes));
        print("sent to server: " + channel + " " + message.getClass().getSimpleName() + " " + hex(bytes));
    }

    public static void sendToClient(EntityPlayerMP player, String what, Object payload) {
        sent.add(new Sent(player.func_70005_c_(), what, payload));
        print("sent to " + player.func_70005_c_() + ": " + what + (payload instanceof byte[] ? " " + hex((byte[]) payload) : ""));
    }

    /** Loads the mod on one side: constructs it, sets its proxy, runs pre-init and the registry events. */
    public static Object load(Class<?> modClass, Side side, File configDir, String userName) throws Exception {
        output.clear();
        sent.clear();
        MinecraftForge.EVENT_BUS.standInClear();
        NetworkRegistry.INSTANCE.standInClear();
        SimpleNetworkWrapper.STAND_IN_CHANNELS.clear();
        GameRegistry.STAND_IN_TILES.clear();
        ForgeRegistries.BLOCKS.clear();
        ForgeRegistries.ITEMS.clear();
        ForgeRegistries.SOUND_EVENTS.clear();
        ModelLoader.STAND_IN_ITEM_MODELS.clear();
        ModelLoader.STAND_IN_STATE_MAPPERS.clear();
        ClientRegistry.STAND_IN_RENDERERS.clear();
        serverWorld = null;

        Mod info = modClass.getAnnotation(Mod.class);
        FMLCommonHandler.instance().standInSetSide(side);
        I18n.STAND_IN_LINES.clear();
        I18n.standInLoad("assets/minecraft/lang/en_us.lang");
        I18n.standInLoad("assets/" + info.modid() + "/lang/en_us.lang");
        if (side == Side.CLIENT) Minecraft.standInStart(userName, 854, 480);

        mod = modClass.newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.setAccessible(true);
                field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
            }
        }
        configDir.mkdirs();
        call(new FMLPreInitializationEvent(configDir, info.modid()));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, ForgeRegistries.SOUND_EVENTS));
        print("loaded " + info.modid() + " on " + side);
        return mod;
    }

    private static void call(Object event) throws Exception {
        for (Method method : mod.getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }

    public static WorldServer startServer() throws Exception {
        serverWorld = new WorldServer();
        call(new FMLServerStartingEvent());
        call(new FMLServerStartedEvent());
        print("server started");
        return serverWorld;
    }

    public static void stopServer() throws Exception {
        call(new FMLServerStoppingEvent());
        print("server stopped");
    }

    public static EntityPlayerMP join(String name) {
        EntityPlayerMP player = new EntityPlayerMP(serverWorld, name);
        serverWorld.field_73010_i.add(player);
        return player;
    }

    /** The client joins a server: its world and player appear, and the connection event is posted. */
    public static EntityPlayerSP connect() {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new World(true);
        mc.field_71439_g = new EntityPlayerSP(mc.field_71441_e, mc.func_110432_I().func_111285_a());
        mc.field_71441_e.field_73010_i.add(mc.field_71439_g);
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent());
        return mc.field_71439_g;
    }

    /** Bytes of a mod channel as a player's client sends them to this server. */
    public static IMessage handInFromClient(String channel, byte[] bytes, EntityPlayerMP sender) {
        return SimpleNetworkWrapper.STAND_IN_CHANNELS.get(channel).standInReceive(bytes, sender);
    }

    /** Bytes of a mod channel as the server sends them to this client. */
    public static IMessage handInFromServer(String channel, byte[] bytes) {
        return SimpleNetworkWrapper.STAND_IN_CHANNELS.get(channel).standInReceive(bytes, null);
    }

    /** A custom packet on an event-driven channel, as the server sends it to this client. */
    public static void handInCustomPacket(String channel, byte[] bytes) {
        NetworkRegistry.INSTANCE.standInEventChannel(channel).standInReceiveOnClient(new FMLProxyPacket(Unpooled.wrappedBuffer(bytes), channel));
    }

    /** A tile's update packet, as the server sends it to this client. */
    public static void handInTileUpdate(SPacketUpdateTileEntity packet) {
        Minecraft.func_71410_x().field_71441_e.func_175625_s(packet.func_179823_a()).onDataPacket(null, packet);
    }

    /** The player right-clicks the block at the position. */
    public static boolean rightClick(EntityPlayer player, BlockPos pos) {
        IBlockState state = player.field_70170_p.func_180495_p(pos);
        return state.func_177230_c().func_180639_a(player.field_70170_p, pos, state, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.5F, 0.5F);
    }

    /** One client frame: the HUD's crosshair and overlay events, then the open screen. */
    public static void renderFrame(int mouseX, int mouseY) {
        Minecraft mc = Minecraft.func_71410_x();
        ScaledResolution resolution = new ScaledResolution(mc);
        if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(0, resolution, RenderGameOverlayEvent.ElementType.CROSSHAIRS))) {
            print("crosshair");
        }
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(0, resolution, RenderGameOverlayEvent.ElementType.ALL));
        if (mc.field_71462_r != null) mc.field_71462_r.func_73863_a(mouseX, mouseY, 0);
    }
}
