/*
 * Base for the loop pacing timers: subclasses supply the tick variants, which return how many
 * logic steps to run, and the reset methods, while create chooses the implementation. It also
 * carries static helpers for the local player's movement update, ordering chat entities and reload
 * actions.
 */
package unnamed;

public abstract class Timer {

	static Rectangles platformTimer;

	static final int DEFAULT_PRIORITY = 9;

	public abstract void resetClock(byte p0);

	/**
	 * Does nothing when the local player's entity (the one whose view holds the local player,
	 * client.activeViewId) is not in the list.
	 */
	static void handleTrigger(Actor3 actors, int i) {
		try {
			WorldEntityImpl tile = (WorldEntityImpl) actors.entities.get(client.activeViewId * 1992130453);
			if (tile == null)
				return;
			EntityUpdater.updatePlayerMovement(actors, tile, false, (byte) -23);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iv.jb(").append(')').toString());
		}
	}

	/**
	 * Passes a fixed mode byte to tick.
	 */
	public int tickDefault(int stepMs, int frameMs) {
		return tick(stepMs, frameMs, (byte) -51);
	}

	public abstract int tick(int p0, int p1, byte p2);

	public abstract void resetNow();

	public abstract void resetNanos();

	public static boolean isReady(BaseTask task) {
		return task.ready;
	}

	public static int compareKeys(ChatEntityOrderComparator source, Object first, Object second) {
		if (source == null)
			source.compareObjects(first, first);
		// Both objects are cast to ChatEntity, so any other type throws ClassCastException.
		return source.compareFields((ChatEntity) first, (ChatEntity) second, 978489925);
	}

	public abstract int tickCatchUp(int p0, int p1);

	Timer() {
	}

	// Falls back to the simpler timer when the high-resolution one cannot be created.
	public static Timer create() {
		try {
			return new HighResTimer();
		} catch (Throwable e) {
			return new FallbackTimer();
		}
	}

	static final void dispatchAction(int action, int extra) {
		try {
			// Every call first resets the client for reload; action 1 then resets the map area
			// key, action 2 runs ActionHandler, and any other value does nothing more.
			ClientBootstrap.resetClientForReload(-714035305);
			switch (action) {
			case 1:
				MapAreaKey.reset(480647835);
				break;
			case 2:
				ActionHandler.handle((byte) 9);
				break;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("iv.hu(").append(')').toString());
		}
	}

	public abstract int tickFixed(int p0, int p1);
}
