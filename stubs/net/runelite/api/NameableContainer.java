// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

/** A list of named entries. */
public interface NameableContainer {
	int getCount();
	Nameable findByName(String name);
	int getSize();
	Nameable[] getMembers();
}
