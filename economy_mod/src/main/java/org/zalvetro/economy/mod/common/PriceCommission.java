/*
 * Holds the disable_commission flag, read once from the mod's flag registry during
 * pre-initialization; until registerFlags runs, isCommissionDisabled reports false.
 */
package org.zalvetro.economy.mod.common;

import org.zalvetro.economy.mod.EconomyMod;

import ru.nikitavov.starngelib.api.config.BorealisFlags;

public final class PriceCommission {
    private static boolean disableCommission;

    private PriceCommission(){}

    public static void registerFlags() {
        disableCommission = BorealisFlags.of(EconomyMod.MODID)
                .registerBool("disable_commission", false, "Fully disables mandatory commission whenever true")
                .get();
    }

    public static boolean isCommissionDisabled() {
        return disableCommission;
    }
}
