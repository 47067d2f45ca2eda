/*
 * Client-side proxy that adds creative-tab placement, models, overlays and client packet handling
 * on top of the shared Proxy. The constructor builds the tab and the two overlays.
 * onPreInitialization loads the client config, runs the superclass setup, registers the
 * item-message handler and then subscribes this object to the Forge event bus, so the
 * @SubscribeEvent methods fire only after that call. The balance shown by overlayBalance is reset
 * on each server connection, requested from the server when the inventory opens, and written into
 * the local account by handleUpdateBalance. The registration hooks put items and blocks on the tab
 * and map them to model files.
 */
package org.zalvetro.economy.mod.side.client.proxy;

import java.io.File;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMap;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraft.world.World;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

import org.zalvetro.economy.mod.common.block.BlockShop;
import org.zalvetro.economy.mod.common.item.ItemShop;
import org.zalvetro.economy.mod.common.network.PacketItemMessage;
import org.zalvetro.economy.mod.common.network.PacketShopParam;
import org.zalvetro.economy.mod.common.network.PacketUpdateBalance;
import org.zalvetro.economy.mod.common.proxy.Proxy;
import org.zalvetro.economy.mod.common.shop.ShopModelBase;
import org.zalvetro.economy.mod.common.shop.ShopType;
import org.zalvetro.economy.mod.common.tileentity.TileEntityShop;
import org.zalvetro.economy.mod.side.client.account.CAccountManager;
import org.zalvetro.economy.mod.side.client.config.ClientConfig;
import org.zalvetro.economy.mod.side.client.gui.GuiShopContainer;
import org.zalvetro.economy.mod.side.client.gui.OverlayBalance;
import org.zalvetro.economy.mod.side.client.gui.OverlayShopHint;
import org.zalvetro.economy.mod.side.client.render.TileEntityShopRenderer;

public class ClientProxy extends Proxy {
	/** creative tab of the mod */
	private final CreativeTabs tabEconomy;

	/** overlay for money */
	private final OverlayBalance overlayBalance;

	/** shop hint rendered over HUD */
	private final OverlayShopHint overlayShopHint;

	/**
	 * Create an instance of class
	 * 
	 * @throws Exception
	 *             if the proxy cannot be created
	 */
	public ClientProxy() throws Exception {
		// The icon override builds a single stack of the SELL shop block with metadata 4;
		// getBlockShop runs only when that method is called, not while the constructor runs.
		tabEconomy = new CreativeTabs("economy") {
			@Override
			public ItemStack func_78016_d() {
				return new ItemStack(getBlockShop(ShopType.SELL), 1, 4);
			}
		};

		// The overlay is bound to the account of the local user, looked up once here.
		overlayBalance = new OverlayBalance(getAccountManager()
				.getAccount(Minecraft.func_71410_x().func_110432_I().func_111285_a()));

		overlayShopHint = new OverlayShopHint();
	}

	/** creative tab of the mod */
	public CreativeTabs getTabEconomy() {
		return tabEconomy;
	}

	/** money overlay */
	public OverlayBalance getOverlayBalance() {
		return overlayBalance;
	}

	/** reset balance on connection */
	@SubscribeEvent
	public void onConnectedToServer(FMLNetworkEvent.ClientConnectedToServerEvent event) {
		((CAccountManager) getAccountManager().getAccount(Minecraft.func_71410_x().func_110432_I().func_111285_a()))
				.resetBalance();
	}

	/** hide crosshair when the shop hint asks for it */
	@SubscribeEvent
	public void onRenderGameOverlayPre(RenderGameOverlayEvent.Pre event) {
		// Cancelling this Pre event suppresses the crosshair only for the frames in which the shop
		// hint asks for it.
		if (event.getType() == RenderGameOverlayEvent.ElementType.CROSSHAIRS
				&& overlayShopHint.shouldHideCrosshair(event.getResolution())) {

			event.setCanceled(true);
		}
	}

	/** draw shop hint over the HUD */
	@SubscribeEvent
	public void onRenderGameOverlay(RenderGameOverlayEvent.Post event) {
		// Drawing once on the ALL element keeps the hint to one pass per frame, on top of the rest
		// of the HUD.
		if (event.getType() == RenderGameOverlayEvent.ElementType.ALL) {
			overlayShopHint.draw(event.getResolution(), event.getPartialTicks());
		}
	}

	/** request a balance update when the inventory opens */
	@SubscribeEvent
	public void onGuiOpen(GuiScreenEvent.InitGuiEvent.Post event) {
		// Only the player inventory screen triggers the request, so other GUIs show the balance
		// last stored in the account.
		if (event.getGui() instanceof GuiInventory) {
			// The request carries -1; an incoming PacketUpdateBalance is applied on this side by
			// handleUpdateBalance.
			getChannel().sendToServer(new PacketUpdateBalance(-1));
		}
	}

	/** draw balance over GUI backgrounds */
	@SubscribeEvent
	public void onGuiRender(GuiScreenEvent.BackgroundDrawnEvent event) {
		// Runs for every GUI that draws a background, passing null and 0 as the draw arguments.
		overlayBalance.draw(null, 0);
	}

	@Override
	public void onPreInitialization(FMLPreInitializationEvent event) {
		ClientConfig.initialize(
				new Configuration(new File(event.getModConfigurationDirectory(), "economy_mod_settings.cfg")));

		// The client config is initialized before the superclass pre-initialization runs.
		super.onPreInitialization(event);

		// handle item messages on the client
		getChannel().registerMessage(new IMessageHandler<PacketItemMessage, IMessage>() {
			@Override
			public IMessage onMessage(PacketItemMessage message, MessageContext context) {
				// Returning null sends no reply; discriminator 3 below must not be used by any
				// other message on the channel.
				showItemMessage(message);
				return null;
			}
		}, PacketItemMessage.class, 3, Side.CLIENT);

		// From here on the connection, overlay and GUI event handlers of this class receive
		// events.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void onItemRegistration(RegistryEvent.Register<Item> event) {
		super.onItemRegistration(event);

		getItemWrench().func_77637_a(getTabEconomy());

		// map all possible model variants to custom models
		for (ShopType type : ShopType.values()) {
			for (ShopModelBase base : ShopModelBase.values()) {
				ModelLoader.setCustomModelResourceLocation(
						getItemShop(type), 
						base.ordinal(), 
						new ModelResourceLocation("economy_mod:" + base.func_176610_l() + "_" + type.name().toLowerCase() + "_shop"));
			}
		}

		// The wrench has one model, at metadata 0, named after its registry path.
		ModelLoader.setCustomModelResourceLocation(
				getItemWrench(), 0, 
				new ModelResourceLocation("economy_mod:" + getItemWrench().getRegistryName().func_110623_a()));

		// The shop tile entity renderer is bound during item registration.
		ClientRegistry.bindTileEntitySpecialRenderer(getTileShopClass(),
				new TileEntityShopRenderer(Minecraft.func_71410_x()));
	}

	@Override
	public void onBlockRegistration(RegistryEvent.Register<Block> event) {
		super.onBlockRegistration(event);

		// name block models by model base and shop type
		for (ShopType type : ShopType.values()) {
			BlockShop block = getBlockShop(type);

			// Every shop block is put on the mod tab as well.
			block.func_149647_a(getTabEconomy());

			// The suffix follows the same base_type_shop pattern as the item models above, so
			// blocks and items of one type and base name the same model.
			ModelLoader.setCustomStateMapper(
					block,
					new StateMap.Builder()
							.func_178440_a(BlockShop.MODEL_BASE)
							.func_178439_a("_" + type.name().toLowerCase() + "_shop")
							.func_178441_a());
		}
	}

	@Override
	public IMessage handleUpdateBalance(PacketUpdateBalance packetIn, MessageContext context) {
		// The packet value replaces the stored balance of the local user's account.
		getAccountManager().getAccount(Minecraft.func_71410_x().func_110432_I().func_111285_a())
				.setBalance(packetIn.getValue());

		return null;
	}

	@Override
	public IMessage handleShopParam(PacketShopParam packetIn, MessageContext context) {
		// Shop parameter packets are ignored on the client and get no reply.
		return null;
	}

	/**
	 * show a translated message with item stacks to the player
	 * 
	 * @param packetIn
	 *            message
	 */
	private void showItemMessage(final PacketItemMessage packetIn) {
		// The work is wrapped in a Runnable and handed to the client instance rather than done
		// inside the packet handler.
		Minecraft.func_71410_x().func_152344_a(new Runnable() {
			@Override
			public void run() {
				EntityPlayer player = Minecraft.func_71410_x().field_71439_g;

				// With no local player, for example while not in a world, the message is dropped.
				if (player == null) {
					return;
				}

				Object[] args = packetIn.getArgs();
				Object[] real = new Object[args.length];

				// ItemStack arguments become hoverable text components and the rest pass through
				// unchanged; the array keeps its length so each placeholder in the translation
				// keeps its position.
				for (int i = 0; i < args.length; i++) {
					real[i] = args[i] instanceof ItemStack ? prettyStack((ItemStack) args[i]) : args[i];
				}

				player.func_145747_a(new TextComponentTranslation(packetIn.getKey(), real));
			}
		});
	}

	/**
	 * transform ItemStack to TextComponent with hint
	 * 
	 * @param stack
	 *            origin
	 */
	private static ITextComponent prettyStack(ItemStack stack) {
		// An empty stack takes a separate branch and gets no hover or colour of its own.
		if (stack.func_190926_b()) {
			return stack.func_151000_E();
		} else {
			final TextComponentString textcomponentstring = new TextComponentString(stack.func_82833_r());
			final NBTTagCompound nbttagcompound = stack.func_77955_b(new NBTTagCompound());

			// Hovering the name shows the item built from the stack's serialized NBT.
			textcomponentstring.func_150256_b()
					.func_150209_a(
							new HoverEvent(
									HoverEvent.Action.SHOW_ITEM,
									new TextComponentString(nbttagcompound.toString())));

			// The name colour comes from the stack's Forge rarity.
			textcomponentstring.func_150256_b().func_150238_a(stack.func_77973_b().getForgeRarity(stack).getColor());

			return textcomponentstring;
		}
	}

	@Nullable
	public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		return null;
	}

	@Nullable
	public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		TileEntity tileEntity = world.func_175625_s(new BlockPos(x, y, z));

		// Only a shop tile entity at the given position opens GuiShopContainer, with the player's
		// inventory; a missing or different tile entity gives null.
		if (tileEntity instanceof TileEntityShop) {
			return new GuiShopContainer(player.field_71071_by, (TileEntityShop) tileEntity);
		}

		return null;
	}
}
