/*
 * Paces the game loop on the millisecond clock. Each tick call sleeps, then reports how many fixed
 * steps are due and advances one stored deadline. The three reset methods all move that deadline
 * to now. The three tick variants share one step routine and ignore mode.
 */
package unnamed;

/**
 * The plain frame timer, used when HighResTimer cannot be created: the same fixed-step pacing on
 * the millisecond clock.
 */
public class FallbackTimer extends Timer {

	long nextTick = MonotonicClock.currentTime();

	FallbackTimer() {
	}

	@Override
	public void resetClock(byte b) {
		this.nextTick = MonotonicClock.currentTime();
	}

	@Override
	public void resetNow() {
		this.nextTick = MonotonicClock.currentTime();
	}

	@Override
	public void resetNanos() {
		this.nextTick = MonotonicClock.currentTime();
	}

	@Override
	public int tick(int stepMs, int frameMs, byte mode) {
		return this.step(stepMs, frameMs);
	}

	@Override
	public int tickCatchUp(int stepMs, int frameMs) {
		return this.step(stepMs, frameMs);
	}

	@Override
	public int tickFixed(int stepMs, int frameMs) {
		return this.step(stepMs, frameMs);
	}

	/**
	 * Sleeps until the next tick, but at least frameMs, and returns the steps due, from 1 to 10.
	 * A backlog past 10 steps is dropped.
	 */
	int step(int stepMs, int frameMs) {
		long remaining = this.nextTick - MonotonicClock.currentTime();
		// The floor makes every call sleep at least frameMs, even when the loop is behind. For
		// example, 2 ms left with frameMs 5 sleeps 5 ms.
		if (remaining < frameMs) {
			remaining = frameMs;
		}

		HighResTimer.sleepMillis(remaining);
		long now = MonotonicClock.currentTime();
		int count = 0;

		// At least one step is always counted. For example, with stepMs 20 and the deadline 50 ms
		// behind, the deadline goes to -30, -10 and then +10, which gives 3 steps.
		while (count < 10 && (count < 1 || this.nextTick < now)) {
			++count;
			this.nextTick += stepMs;
		}

		// Once the 10-step cap is hit, moving the deadline up to now drops the rest of the backlog
		// instead of carrying it into later calls.
		if (this.nextTick < now) {
			this.nextTick = now;
		}

		return count;
	}
}
