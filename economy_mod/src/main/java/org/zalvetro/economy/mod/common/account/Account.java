package org.zalvetro.economy.mod.common.account;

/**
 * Balances and amounts are plain int values; check the boolean result of incBalance and decBalance
 * rather than assuming the change applied.
 */
public interface Account {

    /**
     * Returns balance
     *
     * @return           balance
     */
    int getBalance();


    /**
     * Set balance
     *
     * @param balance      new balance
     */
    void setBalance(int balance);


    /**
     * Increment balance
     *
     * @param amount     delta
     * @return           is balance changed
     */
    boolean incBalance(int amount);


    /**
     * Decrement balance
     *
     * @param amount     delta
     * @return           is balance changed
     */
    boolean decBalance(int amount);

}
