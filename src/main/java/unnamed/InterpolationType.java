/*
 * Five fixed instances with ids 0, 1, 3, 4 and 5. Every ValueSource read returns the id and
 * ignores any argument, so an instance stands for its id as a constant value. values builds a new
 * array on every call, in id order. The static helper only forwards one GameMessages call.
 */
package unnamed;

/**
 * How a curve of a skeletal animation continues before its first point and after its last:
 * DEFAULT holds the end value, LINEAR extends the end slope, REPEAT loops the curve, OFFSET loops
 * it shifted by the total rise each pass, MIRROR loops it forward and backward in turn. The ids
 * follow the numbering of curve infinity types in animation tools (2 is unused). The name also
 * holds the message shown when the player tries to ignore themselves.
 */
public class InterpolationType implements ValueSource {

	static final InterpolationType DEFAULT = new InterpolationType(0);
	static final InterpolationType LINEAR = new InterpolationType(1);
	static final InterpolationType REPEAT = new InterpolationType(3);
	static final InterpolationType OFFSET = new InterpolationType(4);
	static final InterpolationType MIRROR = new InterpolationType(5);

	final int id;

	InterpolationType(int id) {
		this.id = id;
	}

	static InterpolationType[] values() {
		return new InterpolationType[] { DEFAULT, LINEAR, REPEAT, OFFSET, MIRROR };
	}

	@Override
	public int readFirst() {
		return this.id;
	}

	@Override
	public int readByteValue(byte peek) {
		return this.id;
	}

	@Override
	public int readLast() {
		return this.id;
	}

	/** Tells the player that they cannot put themselves on their ignore list. */
	static void showCannotIgnoreSelf(int guard) {
		GameMessages.show(GameConstants.cannotIgnoreSelf, -1135458109);
	}

}
