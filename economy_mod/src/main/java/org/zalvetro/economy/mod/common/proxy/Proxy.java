/*
 * Side-shared base proxy that builds and registers the mod's content. The constructor reflectively
 * creates a side-specific shop block and item for every ShopType, a wrench and an account manager,
 * each class located by getSidedClass. Pre-initialization, which comes before Forge's registry
 * events, registers packets, subscribes this object to the event bus, sets it as GUI handler,
 * registers the shop tile entity and loads both price limiters. The RegistryEvent handlers then
 * hand the built objects to Forge, and the lifecycle and notify methods do nothing in this class.
 */
package org.zalvetro.economy.mod.common.proxy;

import java.lang.reflect.Constructor;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.zalvetro.economy.mod.EconomyMod;
import org.zalvetro.economy.mod.common.ItemPriceLimiter;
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
    private final SimpleNetworkWrapper channel = new SimpleNetworkWrapper(EconomyMod.MODID);
    private final AccountManager accountManager;

    private final ItemWrench itemWrench;
    private final ItemShop[] itemShop;
    private final BlockShop[] blockShop;
    /**
     * Field initializers run before the constructor body, so this is already set when the shop
     * blocks below receive it.
     */
    private final Class<? extends TileEntityShop> tileShopClass = getSidedClass(TileEntityShop.class);

    /**
     * Maps a common class to its side counterpart: on the server,
     * org.zalvetro.economy.mod.common.tileentity.TileEntityShop becomes
     * org.zalvetro.economy.mod.side.server.tileentity.STileEntityShop, and on the client the
     * prefix is C. A missing counterpart throws ClassNotFoundException, and the cast is unchecked.
     */
    public static <T> Class<? extends T> getSidedClass(final Class<T> clazz) throws ClassNotFoundException {
        final Side side = FMLCommonHandler.instance().getSide();
        return (Class<? extends T>) Class.forName(clazz.getPackage().getName()
                .replaceFirst("common", "side." + side.name().toLowerCase()) + "." + side.name().charAt(0) + clazz.getSimpleName());
    }

    public Proxy() throws Exception {
        final ShopType[] types = ShopType.values();
        // Both arrays are indexed by ShopType ordinal, which getItemShop and getBlockShop rely on.
        itemShop = new ItemShop[types.length];
        blockShop = new BlockShop[types.length];
        final Constructor<? extends ItemShop> itemShopConstructor = getSidedClass(ItemShop.class).getConstructor(Block.class);
        final Constructor<? extends BlockShop> blockShopConstructor = getSidedClass(BlockShop.class).getConstructor(ShopType.class, Class.class);

        for (int i = 0; i < types.length; i++) {
            final ShopType type = types[i];

            // ShopType.BUY, for example, yields economy_mod:buy_shop as registry name for both
            // block and item, with buy_shop as unlocalized name.
            final ResourceLocation name = new ResourceLocation(EconomyMod.MODID, type.name().toLowerCase() + "_shop");
            final BlockShop block = blockShopConstructor.newInstance(type, tileShopClass);
            block.setRegistryName(name);
            block.func_149663_c(name.func_110623_a()); // setUnlocalized

            // The item is built around the block just created, tying each shop item to its block.
            final ItemShop item = itemShopConstructor.newInstance(block);
            item.setRegistryName(name);
            item.func_77655_b(name.func_110623_a()); // setUnlocalized
            blockShop[i] = block;
            itemShop[i] = item;
        }
        itemWrench = getSidedClass(ItemWrench.class).newInstance();
        itemWrench.setRegistryName(new ResourceLocation(EconomyMod.MODID, "wrench"));
        itemWrench.func_77655_b("wrench"); // setUnlocalized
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

    public ItemShop getItemShop(final ShopType type) {
        return itemShop[type.ordinal()];
    }

    public BlockShop getBlockShop(final ShopType type) {
        return blockShop[type.ordinal()];
    }

    public Class<? extends TileEntityShop> getTileShopClass() {
        return tileShopClass;
    }

    public void onPreInitialization(final FMLPreInitializationEvent event) {
        // Discriminators 0 to 2 must match on both sides; PacketUpdateBalance is registered twice,
        // received on the client under 0 and on the server under 2.
        channel.registerMessage(new PacketUpdateBalance.Handler(this), PacketUpdateBalance.class, 0, Side.CLIENT);
        channel.registerMessage(new PacketShopParam.Handler(this), PacketShopParam.class, 1, Side.SERVER);
        channel.registerMessage(new PacketUpdateBalance.Handler(this), PacketUpdateBalance.class, 2, Side.SERVER);

        // Subscribing here, before the registry events fire, is what lets the @SubscribeEvent
        // methods below register items, blocks and sounds.
        MinecraftForge.EVENT_BUS.register(this);
        // Relies on the mod constructor having already stored the instance.
        NetworkRegistry.INSTANCE.registerGuiHandler(EconomyMod.getInstance(), this);
        GameRegistry.registerTileEntity(getTileShopClass(), EconomyMod.MODID + ":shop");
        // Reads price limits from the suggested config file; a missing byId, a missing price or a
        // non-int value throws and stops loading.
        final Configuration configuration = new Configuration(event.getSuggestedConfigurationFile());
        ItemPriceLimiter.buy.load(configuration.getCategory("priceLimitsBuy"));
        ItemPriceLimiter.sell.load(configuration.getCategory("priceLimitsSell"));
    }

    /**
     * Lifecycle hooks left empty in this class.
     */
    public void onServerStarting(final FMLServerStartingEvent event) {
    }

    public void onServerStarted(final FMLServerStartedEvent event) {
    }

    public void onServerStopping(final FMLServerStoppingEvent event) {
    }

    @SubscribeEvent
    public void onItemRegistration(final RegistryEvent.Register<Item> event) {
        // Registers the wrench plus one shop item per ShopType; the blocks come from the Block
        // registry handler.
        event.getRegistry().register(itemWrench);
        for (final ItemShop shop : itemShop) {
            event.getRegistry().register(shop);
        }
    }

    @SubscribeEvent
    public void onBlockRegistration(final RegistryEvent.Register<Block> event) {
        for (final BlockShop block : blockShop) {
            event.getRegistry().register(block);
        }
    }

    @SubscribeEvent
    public void onSoundRegistration(final RegistryEvent.Register<SoundEvent> event) {
        event.getRegistry().register(BlockShop.SOUND_BUY);
        event.getRegistry().register(BlockShop.SOUND_FORBIDDEN);
    }

    /**
     * Notification hooks for INotifyInterface targets; all four are no-ops in this class.
     */
    public void notifyOnPlayerJoin(final UUID ownerUUID, final INotifyInterface iface) {
    }

    public void notifyOnTimePass(final long automatableUntil, final INotifyInterface iface) {
    }

    public void removeFromNotifyList(final INotifyInterface iface) {
    }

    public void removeFromTimeNotifyList(final INotifyInterface iface) {
    }

}
