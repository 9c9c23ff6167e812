// Stands in for the host API (the program that loads the client); only the members the client uses.
package net.runelite.api;

import net.runelite.api.kit.KitType;

/** The look of a player. */
public interface PlayerComposition {
	ColorTextureOverride[] getColorTextureOverrides();
	void setTransformedNpcId(int npcId);
	boolean isFemale();
	int getGender();
	void setHash();
	int getEquipmentId(KitType type);
	int[] getEquipmentIds();
	int getKitId(KitType type);
	int[] getColors();
	int getTransformedNpcId();
}
