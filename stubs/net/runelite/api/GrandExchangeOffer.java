// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** One offer slot of the exchange. */
public interface GrandExchangeOffer {
	int getPrice();
	int getItemId();
	int getQuantitySold();
	int getSpent();
	GrandExchangeOfferState getState();
	int getTotalQuantity();
}
