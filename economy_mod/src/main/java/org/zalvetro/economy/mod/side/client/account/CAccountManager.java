/*
 * Holds one client-side balance and acts as the account for every owner name. The balance starts
 * at -1 until setBalance stores a value.
 */
package org.zalvetro.economy.mod.side.client.account;

import org.zalvetro.economy.mod.common.account.Account;
import org.zalvetro.economy.mod.common.account.AccountManager;

public class CAccountManager implements AccountManager, Account {
	private int balance;
	
	public CAccountManager()
	{
		resetBalance();
	}
	
	@Override
	public Account getAccount(String owner) {
		// Ignores the owner name and returns this single instance.
		return this;
	}
	
	@Override
	public int getBalance() {
		return this.balance;
	}
	
	public void resetBalance()
	{
		balance = -1;
	}

	@Override
	public void setBalance(int balance) {
		this.balance = balance;
	}

	@Override
	public boolean incBalance(int value) {
		// These change nothing and always return false; only setBalance alters the value.
		return false;
	}
	
	@Override
	public boolean decBalance(int value) {
		return false;
	}
}
