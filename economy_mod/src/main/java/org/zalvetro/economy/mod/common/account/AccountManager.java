package org.zalvetro.economy.mod.common.account;

/**
 * Accounts are keyed by username string rather than by any other player id.
 */
public interface AccountManager {

    /**
     * Returns account of player
     *
     * @param player     username
     * @return           account of player
     */
    Account getAccount(String player);

}
