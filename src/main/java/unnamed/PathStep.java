/*
 * Base of the eased path steps. The constructor passes the step count and easing type up to
 * Dimensioned. Each subclass reports the moving point's three coordinates through the abstract
 * getters, and several getters stand for the same coordinate, so a caller may use any of them.
 */
package unnamed;

/**
 * A step of an eased path: over duration steps with the given easing it moves a point, whose
 * coordinates the subclasses give through these getters (each coordinate under several names).
 */
public abstract class PathStep extends Dimensioned {

	/**
	 * Nothing is kept here; both values go to Dimensioned unchanged.
	 */
	PathStep(int duration, int easingType) {
		super(duration, easingType);
	}

	// The first coordinate at the current step.
	public abstract int getPackedValue(int guard);

	// The first coordinate at the current step.
	public abstract int getSize();

	// The first coordinate at the current step.
	public abstract int getDepth();

	// The second coordinate at the current step.
	public abstract int getCount();

	// The second coordinate at the current step.
	public abstract int getStatus(int guard);

	// The second coordinate at the current step.
	public abstract int getIndex();

	// The second coordinate at the current step.
	public abstract int getMode();

	// The third coordinate at the current step.
	public abstract int getLevel(byte guard);

	// The third coordinate at the current step.
	public abstract int getTypeId();

	// The third coordinate at the current step.
	public abstract int getCapacity();

	// The third coordinate at the current step.
	public abstract int getLength();

}
