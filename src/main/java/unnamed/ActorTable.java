/*
 * Fixed-size table of actors by index; a lookup outside the range gives null instead of throwing.
 */
package unnamed;

/**
 * The actors of a world view by index (players or npcs); an empty slot holds null.
 */
public class ActorTable {
	final Object[] actors;

	ActorTable(int size) {
		this.actors = new Object[size];
	}

	/**
	 * The actor at index, or null for an empty slot or an index outside the table.
	 */
	Object get(int index) {
		return index >= 0 && index < this.actors.length ? this.actors[index] : null;
	}
}
