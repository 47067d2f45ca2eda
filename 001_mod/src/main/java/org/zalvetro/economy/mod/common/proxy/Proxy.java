/*
 * Shared base for the client and server proxies: it builds one shop block and item per ShopType,
 * the wrench and the account manager, all from side-specific subclasses found by naming
 * convention. Construction happens when Forge injects the proxy. onPreInitialization then
 * registers the two packets, subscribes this object to the Forge event bus, and registers it as
 * GUI handler along with the sided tile entity class. The @SubscribeEvent methods later hand the
 * prebuilt objects to the game registries, while packets reach the NetworkHandler methods that
 * each sided subclass implements.
 */
package org.zalvetro.economy.mod.common.proxy;

import java.lang.reflect.Constructor;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.account.AccountManager;
import org.zalvetro.economy.mod.common.block.BlockShop;
import org.zalvetro.economy.mod.common.item.ItemShop;
import org.zalvetro.economy.mod.common.item.ItemWrench;
import org.zalvetro.economy.mod.common.network.NetworkHandler;
import org.zalvetro.economy.mod.common.network.PacketShopParam;
import org.zalvetro.economy.mod.common.network.PacketUpdateBalance;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;

public abstract class Proxy implements NetworkHandler, IGuiHandler {

    /**
     * The first "common" in the package name becomes "side.<side>", and the simple name gets the
     * side's initial. For example, org.zalvetro.economy.mod.common.item.ItemShop on CLIENT becomes
     * org.zalvetro.economy.mod.side.client.item.CItemShop. No earlier package segment may contain
     * "common".
     */
    public static <T> Class<? extends T> getSidedClass(Class<T> clazz) throws ClassNotFoundException {
        // Worked case: AccountManager on SERVER resolves to
        // org.zalvetro.economy.mod.side.server.account.SAccountManager; if that class does not
        // exist, ClassNotFoundException propagates out of the constructor.
        Side side = FMLCommonHandler.instance().getSide();
        return (Class<? extends T>) Class.forName(clazz.getPackage().getName()
                .replaceFirst("common", "side." + side.name().toLowerCase())
                + "." + side.name().charAt(0) + clazz.getSimpleName());
    }

    private final SimpleNetworkWrapper channel = new SimpleNetworkWrapper(EconomyMod.MODID);

    private final AccountManager accountManager;
    private final ItemWrench itemWrench;
    /**
     * Both arrays are indexed by ShopType ordinal and filled in the same loop, so index i of each
     * holds the matching block and item.
     */
    private final ItemShop[] itemShop;
    private final BlockShop[] blockShop;

    /**
     * Field initializers run before the constructor body, so this is already resolved when the
     * loop passes it to each block.
     */
    private final Class<? extends TileEntityShop> tileShopClass = getSidedClass(TileEntityShop.class);
    

    public Proxy() throws Exception {
        ShopType[] types = ShopType.values();

        itemShop = new ItemShop[types.length];
        blockShop = new BlockShop[types.length];

        //item and block shop
        Constructor<? extends ItemShop> itemShopConstructor = getSidedClass(ItemShop.class)
                .getConstructor(Block.class);
        // Sided subclasses must declare public constructors with exactly these parameter types, or
        // getConstructor throws NoSuchMethodException.
        Constructor<? extends BlockShop> blockShopConstructor = getSidedClass(BlockShop.class)
                .getConstructor(ShopType.class, Class.class);

        for (int i = 0; i < types.length; ++i) {
            ShopType type = types[i];
            // A constant ABC becomes economy_mod:abc_shop, which is the registry name for both the
            // block and its item.
            ResourceLocation name = new ResourceLocation(EconomyMod.MODID, type.name().toLowerCase() + "_shop");

            BlockShop block = blockShopConstructor.newInstance(type, tileShopClass);
            block.setRegistryName(name);
            block.func_149663_c(name.func_110623_a());
            
            // The block is created first because the item constructor takes it.
            ItemShop item = itemShopConstructor.newInstance(block);
            item.setRegistryName(name);
            item.func_77655_b(name.func_110623_a());

            blockShop[i] = block; itemShop[i] = item;
        }

        //item wrench
        itemWrench = getSidedClass(ItemWrench.class).newInstance();
        itemWrench.setRegistryName(new ResourceLocation(EconomyMod.MODID, "wrench"));
        itemWrench.func_77655_b("wrench");


        //account manager
        accountManager = getSidedClass(AccountManager.class).newInstance();
    }


    public SimpleNetworkWrapper getChannel() {
        return channel;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }


    public ItemWrench getItemWrench() {
        return itemWrench;
    }
    
    public ItemShop getItemShop(ShopType type) {
        return itemShop[type.ordinal()];
    }

    public BlockShop getBlockShop(ShopType type) {
        return blockShop[type.ordinal()];
    }


    public Class<? extends TileEntityShop> getTileShopClass() {
        return tileShopClass;
    }


    public void onPreInitialization(FMLPreInitializationEvent event) {
        // The Side argument is the receiving side: balance updates go to clients and shop
        // parameter changes go to the server. Each handler forwards to this proxy's NetworkHandler
        // methods, using discriminators 0 and 1.
        channel.registerMessage(new PacketUpdateBalance.Handler(this), PacketUpdateBalance.class, 0, Side.CLIENT);
        channel.registerMessage(new PacketShopParam.Handler(this), PacketShopParam.class, 1, Side.SERVER);

        // Without this, the registration handlers below would never receive registry events.
        MinecraftForge.EVENT_BUS.register(this);
        NetworkRegistry.INSTANCE.registerGuiHandler(EconomyMod.getInstance(), this);

        // All shop types share one tile entity id; each tile gets its type from BlockShop when it
        // is created.
        GameRegistry.registerTileEntity(getTileShopClass(), EconomyMod.MODID + ":shop");
    }

    /**
     * Empty hooks that sided subclasses may override.
     */
    public void onServerStarting(FMLServerStartingEvent event) {}

    public void onServerStopping(FMLServerStoppingEvent event) {}


    @SubscribeEvent
    public void onItemRegistration(RegistryEvent.Register<Item> event) {
        // Only objects built in the constructor are registered here, so their registry names must
        // already be set.
        event.getRegistry().register(itemWrench);

        for (ItemShop shop : itemShop) event.getRegistry().register(shop);
    }

    @SubscribeEvent
    public void onBlockRegistration(RegistryEvent.Register<Block> event) {
        for (BlockShop block : blockShop) event.getRegistry().register(block);
    }

    @SubscribeEvent
    public void onSoundRegistration(RegistryEvent.Register<SoundEvent> event) {
        event.getRegistry().register(BlockShop.SOUND_BUY);
        event.getRegistry().register(BlockShop.SOUND_FORBIDDEN);
    }

}
