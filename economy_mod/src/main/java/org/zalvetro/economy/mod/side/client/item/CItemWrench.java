/*
 * Subclass of ItemWrench with an empty body, so every behaviour is inherited.
 */
package org.zalvetro.economy.mod.side.client.item;

import org.zalvetro.economy.mod.common.item.ItemWrench;

public class CItemWrench extends ItemWrench {
}
