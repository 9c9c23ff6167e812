package unnamed;

/** A stored menu entry, replayed as a menu click at the click position. The ints are stored multiplied. */
public class MenuOption {

	/** The first menu parameter; read as slot * -72210831. */
	int slot;

	/** The second menu parameter; read as level * 1118476265. */
	int level;

	/** The opcode; read as hash * -550876181. */
	int hash;

	/** The identifier; read as priority * 1920339353. */
	int priority;

	/** The item id; read as count * 1589067211. */
	int count;

	/** The world view id; read as offset * 1147961811. */
	int offset;

	/** The option text. */
	String label;

	/** The target text. */
	String title;

}
