/*
 * Three getters, each taking a guard argument of a differing type.
 */
package unnamed;

/** Something placed in a world view: its local x and z (fine units) and its plane. */
public interface Locatable {

	int getLocalX(int guard);

	int getLocalZ(byte guard);

	int getPlane(int guard);

}
