/*
 * start sets a leg, and each call to advance then recomputes the position from the leg's start,
 * its target and the cycles elapsed. Because advance applies only the gap between that position
 * and the current state, missed cycles do not make the entity drift.
 */
package unnamed;

/**
 * Moves a world entity's live state from where a leg starts to the leg's target node in a
 * straight line, one leg per server tick (30 client cycles); queued legs are walked faster.
 */
public class TileInterpolator extends Interpolator {

	/** Client cycles one leg takes when nothing else is queued. */
	static final int LEG_CYCLES = 30;

	/** The state at the start of the leg. */
	final Position from = new Position();

	/** The target of the leg; null before the first start. */
	Position to;

	/** The client cycle the leg started at. */
	int startCycle;

	// Starts a leg at client cycle (WorldEntityImpl.stepPath4 hands on the cycle that
	// PlayerSync.refreshLocations gives it) from the current state towards node's position.
	public void start(Position state, PairSorter node, int cycle, byte guard) {
		this.from.copyFrom(state, 0);
		// The target is the node's own Position, kept by reference, so a change to that Position
		// moves the end of the leg.
		this.to = node.buffer;
		this.startCycle = cycle;
	}

	// Moves state to where the leg is at client cycle (faster while more legs are queued).
	// Returns true when the leg is done; state then sits on the target.
	public boolean advance(Position state, int cycle, int queued, int guard) {
		if (this.to == null) {
			return true;
		}
		// At 10 cycles in with 2 legs queued, done is 20 of 30. max(1, queued) keeps an empty
		// queue moving at normal speed.
		int done = Math.min((cycle - this.startCycle) * Math.max(1, queued), LEG_CYCLES);
		int x = lerp(this.from.getXScaled(0), this.to.getXScaled(0), done);
		int y = lerp(this.from.getRawY(), this.to.getRawY(), done);
		int z = lerp(this.from.getRawZ(), this.to.getRawZ(), done);
		int fromAngle = this.from.getIndexValue((byte) 0);
		// The turn goes the short way round the 2048-step circle.
		int turn = (this.to.getIndexValue((byte) 0) - fromAngle + 1024 & 2047) - 1024;
		int angle = fromAngle + turn * done / LEG_CYCLES;
		state.advance(x - state.getXScaled(0), y - state.getRawY(), z - state.getRawZ(), angle - state.getIndexValue((byte) 0), 0);
		return done >= LEG_CYCLES;
	}

	// Moves the leg's start with the entity's scene shifting by dx, dz.
	public void shift(int dx, int dz, byte guard) {
		Position.shiftStatic(this.from, dx, dz, 0);
	}

	// The value done/LEG_CYCLES of the way from a to b.
	static int lerp(int a, int b, int done) {
		// The long product keeps (b - a) * done from overflowing an int for large spans.
		return a + (int) ((long) (b - a) * done / LEG_CYCLES);
	}

}
