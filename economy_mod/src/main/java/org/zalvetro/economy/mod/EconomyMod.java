/*
 * Forge entry point for the economy mod. The constructor records the single mod instance, Forge
 * injects the side-specific Proxy into the static field, and every lifecycle event is passed
 * straight to that proxy. Pre-initialization opens an event-driven network channel served by
 * GuiBaseHandler, then runs the proxy's pre-init, which registers packets and loads price limits,
 * and only then reads the commission flag.
 */
package org.zalvetro.economy.mod;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.zalvetro.economy.mod.common.PriceCommission;
import org.zalvetro.economy.mod.common.proxy.Proxy;
import org.zalvetro.economy.mod.side.client.gui.component.GuiBaseHandler;

@Mod(
        name = EconomyMod.NAME,
        modid = EconomyMod.MODID,
        acceptedMinecraftVersions = "[1.12.2]"
)
public class EconomyMod {
    public static final String NAME = "\u00a76Borealis\u00a79 | \u00a7bEconomy";
    public static final String MODID = "economy_mod";

    /**
     * Set in the constructor so that static code, such as the proxy's GUI handler registration,
     * can reach the mod object.
     */
    private static EconomyMod instance;
    /**
     * Forge injects the client or server class named below before any event handler runs.
     */
    @SidedProxy(
            clientSide = "org.zalvetro.economy.mod.side.client.proxy.ClientProxy",
            serverSide = "org.zalvetro.economy.mod.side.server.proxy.ServerProxy"
    )
    private static Proxy proxy;

    public static EconomyMod getInstance() {
        return instance;
    }

    public static Proxy getProxy() {
        return proxy;
    }

    public EconomyMod() {
        EconomyMod.instance = this;
    }

    @Mod.EventHandler
    public void onPreInitialization(final FMLPreInitializationEvent event) {
        NetworkRegistry.INSTANCE.newEventDrivenChannel("vkfeed")
                .register(new GuiBaseHandler());

        EconomyMod.proxy.onPreInitialization(event);
        PriceCommission.registerFlags();
    }

    @Mod.EventHandler
    public void onServerStarting(final FMLServerStartingEvent event) {
        EconomyMod.proxy.onServerStarting(event);
    }

    @Mod.EventHandler
    public void onServerStarted(final FMLServerStartedEvent event) {
        EconomyMod.proxy.onServerStarted(event);
    }

    @Mod.EventHandler
    public void onServerStopping(final FMLServerStoppingEvent event) {
        EconomyMod.proxy.onServerStopping(event);
    }
}
