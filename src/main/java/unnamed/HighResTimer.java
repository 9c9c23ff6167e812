/*
 * Paces the client loop with System.nanoTime: each tick call sleeps until the next scheduled time
 * and returns how many fixed logic steps to run, at most 10 per call. nextTick is stored
 * multiplied by one constant, and every read multiplies it by a second constant before comparing
 * it with the clock. The reset methods set it back to the current time. tick chooses the adaptive
 * path, which also keeps a raw deadline and writes catchingUp and lastFraction, or the stepped
 * path.
 */
package unnamed;

public class HighResTimer extends Timer {

	public long deadline;

	public static boolean catchingUp;

	public static double lastFraction;

	public long lastTick;

	long nextTick = System.nanoTime() * -7906383012122194957L;

	@Override
	public void resetClock(byte b) {
		try {
			nextTick = System.nanoTime() * -7906383012122194957L;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ir.ap(").append(')').toString());
		}
	}

	@Override
	public int tick(int stepMs, int frameMs, byte mode) {
		// The adaptive path needs adaptiveTiming on and the scaled targetFps read at 0x19 or more;
		// the mode byte is not read.
		if (client.adaptiveTiming && client.targetFps * 2062449695 >= 0x19)
			return tickAdaptive(stepMs, frameMs);
		return tickStepped(stepMs, frameMs);
	}

	public static void sleepMillis(long millis) {
		if (millis > 0L)
			if (millis % 10L == 0L) {
				try {
					Thread.sleep(millis - 1L);
				} catch (InterruptedException ie) {
					;
				}
				try {
					Thread.sleep(1L);
				} catch (InterruptedException ie) {
					;
				}
			} else
				try {
					Thread.sleep(millis);
				} catch (InterruptedException ie) {
					;
				}
	}

	@Override
	public void resetNow() {
		nextTick = System.nanoTime() * -7906383012122194957L;
	}

	public int tickStepped(int stepMs, int frameMs) {
		long minNanos = frameMs * 1000000L;
		long remaining = nextTick * 6819442525678503227L - System.nanoTime();
		// Always sleeps at least frameMs, even when the next tick is already due.
		if (remaining < minNanos)
			remaining = minNanos;
		sleepMillis(remaining / 1000000L);
		long now = System.nanoTime();
		int count = 0;
		// Runs at least one step and keeps stepping while behind; with stepMs 20 and the clock 50
		// ms late, the schedule moves to +20, +40 and +60 and the call returns 3.
		while (count < 10 && (count < 1 || nextTick * 6819442525678503227L < now)) {
			count++;
			nextTick = (nextTick * 6819442525678503227L + stepMs * 1000000L) * -7906383012122194957L;
		}
		// If it is still behind after 10 steps, the schedule jumps to now rather than carrying the
		// backlog into later calls.
		if (nextTick * 6819442525678503227L < now)
			nextTick = now * -7906383012122194957L;
		catchingUp = true;
		return count;
	}

	HighResTimer() {
	}

	public int tickAdaptive(int stepMs, int spare) {
		long now = System.nanoTime();
		catchingUp = true;
		if (client.frameIntervalNanos > 0L) {
			long untilNext = nextTick * 6819442525678503227L - now;
			long untilDeadline = deadline - now;
			sleepMillis(Math.min(untilNext, untilDeadline) / 1000000L);
			now = System.nanoTime();
			// The logic deadline came before the next frame time, so catchingUp goes false and the
			// frame schedule stays where it is.
			if (now < nextTick * 6819442525678503227L && untilNext > untilDeadline)
				catchingUp = false;
			else {
				nextTick = (nextTick * 6819442525678503227L + client.frameIntervalNanos) * -7906383012122194957L;
				if (nextTick * 6819442525678503227L < now)
					nextTick = now * -7906383012122194957L;
			}
		}
		long stepNanos = stepMs * 1000000L;
		int count = 0;
		// When catchingUp is false, one step is forced; otherwise steps run only while the raw
		// deadline is behind now.
		while (count < 10 && (count < 1 && !catchingUp || deadline < now)) {
			count++;
			deadline += stepNanos;
			lastTick = now;
		}
		if (deadline < now)
			deadline = now;
		// The share of one step that has passed since the last step, clamped to the range 0 to 1;
		// it is 0 whenever a step ran in this call.
		lastFraction = (double) Math.min(now - lastTick, stepNanos) / stepNanos;
		return count;
	}

	@Override
	public void resetNanos() {
		nextTick = System.nanoTime() * -7906383012122194957L;
	}

	@Override
	public int tickCatchUp(int stepMs, int budgetMs) {
		long budget = budgetMs * 1000000L;
		long remaining = 6819442525678503227L * nextTick - System.nanoTime();
		if (remaining < budget)
			remaining = budget;
		HighResTimer.sleepMillis(remaining / 1000000L);
		long now = System.nanoTime();
		int count = 0;
		while (count < 10 && (count < 1 || nextTick * 6819442525678503227L < now)) {
			count++;
			// Adds stepMs times a constant straight onto the stored value and, unlike tickStepped,
			// leaves catchingUp unchanged.
			nextTick += stepMs * 2178334161122927296L;
		}
		if (6819442525678503227L * nextTick < now)
			nextTick = -7906383012122194957L * now;
		return count;
	}

	@Override
	public int tickFixed(int stepMs, int budgetMs) {
		long budget = budgetMs * 1000000L;
		long remaining = 6819442525678503227L * nextTick - System.nanoTime();
		if (remaining < budget)
			remaining = budget;
		HighResTimer.sleepMillis(remaining / 1000000L);
		long now = System.nanoTime();
		int count = 0;
		while (count < 10 && (count < 1 || nextTick * 6819442525678503227L < now)) {
			count++;
			// Same stepping and the same cap of 10 as tickCatchUp.
			nextTick += stepMs * 2178334161122927296L;
		}
		if (6819442525678503227L * nextTick < now)
			nextTick = -7906383012122194957L * now;
		return count;
	}

	@Override
	public int tickDefault(int stepMs, int frameMs) {
		return tick(stepMs, frameMs, (byte) -51);
	}
}
