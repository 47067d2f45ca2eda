package org.zalvetro.economy.mod.side.server.item;

import org.zalvetro.economy.mod.common.item.ItemWrench;

/**
 * Subclass of ItemWrench with an empty body, so every behaviour is inherited.
 */
public class SItemWrench extends ItemWrench {
}
