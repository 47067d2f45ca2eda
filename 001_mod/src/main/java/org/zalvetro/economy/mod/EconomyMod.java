/*
 * Forge mod entry point that keeps its own instance and a side-specific Proxy, then forwards
 * pre-initialization and the server start and stop events to that proxy. Forge fills the proxy
 * field with the client or server class named in the annotation, so all sided behavior lives in
 * that class.
 */
package org.zalvetro.economy.mod;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.zalvetro.economy.mod.common.proxy.Proxy;
import org.zalvetro.economy.mod.side.client.gui.component.GuiBaseHandler;

@Mod(name = EconomyMod.NAME, modid = EconomyMod.MODID)
public class EconomyMod {

    public static final String NAME = "Economy-mod";
    public static final String MODID = "economy_mod";

    /**
     * Set by the constructor; null until Forge has built the mod object.
     */
    private static EconomyMod instance;

    public static EconomyMod getInstance() {
        return instance;
    }

    @SidedProxy(clientSide = "org.zalvetro.economy.mod.side.client.proxy.ClientProxy",
                serverSide = "org.zalvetro.economy.mod.side.server.proxy.ServerProxy")
    private static Proxy proxy;

    public static Proxy getProxy() {
        return proxy;
    }


    public EconomyMod() {
        instance = this;
    }

    @Mod.EventHandler
    public void onPreInitialization(FMLPreInitializationEvent event) {
        // Registers a separate event-driven channel under this literal name with a GuiBaseHandler,
        // before the proxy sets up its own SimpleNetworkWrapper channel keyed by MODID.
        NetworkRegistry.INSTANCE.newEventDrivenChannel("vkfeed")
                .register(new GuiBaseHandler());

        proxy.onPreInitialization(event);
    }

    @Mod.EventHandler
    public void onServerStarting(FMLServerStartingEvent event) {
        proxy.onServerStarting(event);
    }

    @Mod.EventHandler
    public void onServerStopping(FMLServerStoppingEvent event) {
        proxy.onServerStopping(event);
    }

}
