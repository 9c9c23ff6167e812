/*
 * An immutable pair of id and column. Through IndexProvider it reports its column, and
 * ChannelFormats finds it by id.
 */
package unnamed;

/**
 * The kind of one curve of a skeletal animation: it picks the column the curve goes into in its
 * bone's or entry's channel row (for a bone, 0-2 rotation, 3-5 translation and 6-8 scale).
 */
public class ChannelFormat implements IndexProvider {

	final int id;

	/** The column in the channel row. */
	final int column;

	ChannelFormat(int id, int column) {
		this.id = id;
		this.column = column;
	}

	@Override
	public int indexOf(int guard) {
		return this.column;
	}

}
