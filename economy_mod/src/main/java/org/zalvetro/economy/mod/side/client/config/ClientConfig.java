/*
 * Keeps the positions of the balance background and balance label in static fields, which
 * initialize fills from the "main" category of a Forge Configuration. Until initialize runs, the
 * getters return built-in values that match the defaults passed to getInt: 11 and 8 for the
 * background, 38 and 4 for the label. The file is saved only when the configuration reports a
 * change.
 */
package org.zalvetro.economy.mod.side.client.config;

import net.minecraftforge.common.config.Configuration;

public class ClientConfig {
	
	private static int Y_BALANCE_BACK = 8;
	private static int X_BALANCE_BACK = 11;
	private static int X_BALANCE_LABEL = 38;
	private static int Y_BALANCE_LABEL = 4;
	
	public static void initialize(Configuration config) {
		
		// Each value must be zero or more, and a missing key takes the default given here.
		X_BALANCE_BACK = config.getInt("x-balance-background", "main", 11, 0, Integer.MAX_VALUE, "X position of balance background.");
		Y_BALANCE_BACK = config.getInt("y-balance-background", "main", 8, 0, Integer.MAX_VALUE, "Y position of balance background.");
		
		X_BALANCE_LABEL = config.getInt("x-balance-label", "main", 38, 0, Integer.MAX_VALUE, "X position of balance label.");
		Y_BALANCE_LABEL = config.getInt("y-balance-label", "main", 4, 0, Integer.MAX_VALUE, "Y position of balance label.");
		
		if (config.hasChanged())
			config.save();
	}
	
	public static int getBalanceBackX() {
		return X_BALANCE_BACK;
	}
	
	public static int getBalanceBackY() {
		return Y_BALANCE_BACK;
	}
	
	public static int getBalanceLabelX() {
		return X_BALANCE_LABEL;
	}
	
	public static int getBalanceLabelY() {
		return Y_BALANCE_LABEL;
	}
	
}
