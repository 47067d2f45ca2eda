/*
 * Holds four pixel offsets for the balance overlay in static fields. Their built-in defaults apply
 * until initialize reads each one from the Forge Configuration category "main", bounded to
 * 0..Integer.MAX_VALUE.
 */
package org.zalvetro.economy.mod.side.client.config;

import net.minecraftforge.common.config.Configuration;

public class ClientConfig {
	private static int Y_BALANCE_BACK = 8;
	private static int X_BALANCE_BACK = 11;
	private static int X_BALANCE_LABEL = 38;
	private static int Y_BALANCE_LABEL = 4;

	/**
	 * The defaults given to getInt match the field initialisers, so a missing entry keeps the same
	 * layout. The file is saved after the reads.
	 */
	public static void initialize(Configuration config) {
		X_BALANCE_BACK = config.getInt("x-balance-background", "main", 11, 0, Integer.MAX_VALUE, "X position of balance background.");
		Y_BALANCE_BACK = config.getInt("y-balance-background", "main", 8, 0, Integer.MAX_VALUE, "Y position of balance background.");
		X_BALANCE_LABEL = config.getInt("x-balance-label", "main", 38, 0, Integer.MAX_VALUE, "X position of balance label.");
		Y_BALANCE_LABEL = config.getInt("y-balance-label", "main", 4, 0, Integer.MAX_VALUE, "Y position of balance label.");
		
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
