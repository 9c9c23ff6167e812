/*
 * Carries one override as five final fields set once in the constructor. The arrays are stored as
 * passed, so later changes to them by the caller show here.
 */
package unnamed;

/** An override of an NPC's model or chathead: its id, the models to use and the recolours and retextures to apply. */
public class ModelOverride {

	final long id;

	final int[] models;

	final short[] recolors;

	final short[] retextures;

	final boolean flag;

	public ModelOverride(long id, int[] models, short[] recolors, short[] retextures, boolean flag) {
		this.id = id;
		this.models = models;
		this.recolors = recolors;
		this.retextures = retextures;
		this.flag = flag;
	}

}
