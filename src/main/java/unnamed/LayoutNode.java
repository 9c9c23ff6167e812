/*
 * Holds the replacement colour and texture arrays, plus two offsets stored multiplied. refresh has
 * an empty body, so calling it changes nothing.
 */
package unnamed;

import net.runelite.api.ColorTextureOverride;

/**
 * The colour and texture override of one equipment slot of a player's look: the colours and
 * textures to put in place of the model's own. Both go into the look hash.
 */
public class LayoutNode implements ColorTextureOverride {

	short[] recolors;

	short[] retextures;

	/**
	 * Read only by NamedValueNode.getOffset, stored multiplied (read as primaryOffset * 1949021461
	 * and secondaryOffset * 2067935417); the code shows nothing else about them.
	 */
	int primaryOffset;
	int secondaryOffset;

	/** Called by NamedValueNode.getOffset only on a null node; the code shows no body for it. */
	void refresh(int guard) {
	}

}
