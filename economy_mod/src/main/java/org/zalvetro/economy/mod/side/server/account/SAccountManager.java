/*
 * Keeps the server's accounts in memory, keyed by player name, and loads and saves them as a
 * properties file. getAccount creates a missing account, so it never returns null, and load uses
 * it to fill in balances. load throws away every account before it reads, and save writes every
 * account in the map, including accounts that were only looked up.
 */
package org.zalvetro.economy.mod.side.server.account;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.zalvetro.economy.mod.common.account.Account;
import org.zalvetro.economy.mod.common.account.AccountManager;

/**
 * One account per user name, made with balance 0 on first use. Balances are kept in a properties
 * file of name=balance lines.
 */
public class SAccountManager implements AccountManager {
    private final Map<String, ServerAccount> accounts = new HashMap<>();

    @Override
    public Account getAccount(String player) {
        // Any name, even one never seen, gets an account that stays in the map and so is written
        // by the next save.
        ServerAccount account = accounts.get(player);
        if (account == null) {
            account = new ServerAccount();
            accounts.put(player, account);
        }
        return account;
    }

    public void load(File file) throws IOException {
        accounts.clear();
        // A missing file leaves the table empty, as on a first run.
        if (!file.exists()) return;
        final Properties properties = new Properties();
        try (Reader reader = new FileReader(file)) {
            properties.load(reader);
        }
        for (String name : properties.stringPropertyNames()) {
            // Values are trimmed, then parsed; a value that is not an integer throws
            // NumberFormatException after the map has already been cleared.
            getAccount(name).setBalance(Integer.parseInt(properties.getProperty(name).trim()));
        }
    }

    public void save(File file) throws IOException {
        final Properties properties = new Properties();
        for (Map.Entry<String, ServerAccount> entry : accounts.entrySet()) {
            properties.setProperty(entry.getKey(), Integer.toString(entry.getValue().getBalance()));
        }
        try (Writer writer = new FileWriter(file)) {
            // Replaces the whole file with every entry and a comment header.
            properties.store(writer, "Economy mod balances: name=balance");
        }
    }

    private static class ServerAccount implements Account {
        private int balance;

        @Override
        public int getBalance() {
            return balance;
        }

        @Override
        public void setBalance(int balance) {
            this.balance = balance;
        }

        @Override
        public boolean incBalance(int amount) {
            // Adds with no bound check and always reports success; a sum past Integer.MAX_VALUE
            // wraps, as Java int arithmetic does.
            balance += amount;
            return true;
        }

        @Override
        public boolean decBalance(int amount) {
            // Refuses and leaves the balance unchanged when the balance would fall below zero; for
            // example balance 5 and amount 7 gives false.
            if (balance < amount) return false;
            balance -= amount;
            return true;
        }
    }
}
