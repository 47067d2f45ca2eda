package org.zalvetro.economy.mod.side.client.gui.component;

/**
 * All four fields are final and are set once, by this constructor.
 */
class Base {
	final int id;
	final int delay;
	final String link;
	final String clientID;
	
	Base(int id, String link, String clientID, int delay) {
		this.id = id;
		this.link = link;
		this.clientID = clientID;
		this.delay = delay;
	}
}
