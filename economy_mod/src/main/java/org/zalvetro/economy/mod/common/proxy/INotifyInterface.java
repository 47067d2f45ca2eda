/*
 * Callback target passed to the proxy's notifyOn and removeFrom methods.
 */
package org.zalvetro.economy.mod.common.proxy;

public interface INotifyInterface {
    void notifyOnPlayerJoin(final long playerId);

    void notifyOnTimePass();
}
