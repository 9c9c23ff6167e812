// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

import java.util.EnumSet;

/** One entry of the world list. */
public interface World {
	void setPlayerCount(int count);
	void setIndex(int index);
	int getId();
	String getActivity();
	int getPlayerCount();
	String getAddress();
	void setTypes(EnumSet types);
	void setActivity(String activity);
	void setAddress(String address);
	int getLocation();
	void setLocation(int location);
	int getIndex();
	EnumSet getTypes();
	void setId(int id);
}
