// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** The state of an exchange offer. */
public enum GrandExchangeOfferState {
	EMPTY, CANCELLED_BUY, CANCELLED_SELL, BUYING, BOUGHT, SELLING, SOLD
}
