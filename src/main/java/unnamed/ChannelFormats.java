/*
 * Builds the nine formats once in a static block and finds one by scanning ids. Since id equals
 * index, forId(n) returns VALUES[n] for 0 to 8 and null otherwise.
 */
package unnamed;

/** The channel formats by the id the animation data stores for each curve. */
public class ChannelFormats {

	/**
	 * One format per column of the widest channel row (nine); the code only shows that the id
	 * read from the stream names a column, so format id n is column n.
	 */
	static final ChannelFormat[] VALUES = new ChannelFormat[9];

	static {
		for (int i = 0; i < VALUES.length; i++)
			VALUES[i] = new ChannelFormat(i, i);
	}

	/** The format with the given id, or null when there is none. */
	static ChannelFormat forId(int id, int guard) {
		for (int i = 0; i < VALUES.length; i++) {
			if (VALUES[i].id == id)
				return VALUES[i];
		}
		return null;
	}

}
