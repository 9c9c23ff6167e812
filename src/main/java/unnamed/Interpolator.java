/*
 * Subclasses carry one leg at a time: start begins it, advance moves it on until it reports done,
 * and shift moves a leg in progress. The static pair is independent of that. interpolate clamps
 * progress to 0..1 and splits the easing number into a family and a form, and easeIn supplies each
 * family's base curve.
 */
package unnamed;

/**
 * Moves a world entity's state toward the path node it is heading for, a few ticks at a time
 * (TileInterpolator is the one in use). The name also holds the easing curves that Dimensioned
 * values follow.
 */
public abstract class Interpolator {

	/** Begins a leg from state toward node, to take the given number of ticks. */
	abstract void start(Position state, PairSorter node, int ticks, byte guard);

	/**
	 * Moves state on by ticks; true when the leg is finished. queued is the number of steps still
	 * waiting.
	 */
	abstract boolean advance(Position state, int ticks, int queued, int guard);

	/** Shifts the leg by dx, dz, as when the scene base moves. */
	abstract void shift(int dx, int dz, byte guard);

	/**
	 * The eased progress (0 at the start, 1 at the end) after elapsed of duration steps. Easing 0
	 * is linear, the only curve the code names; 1 to 27 are the usual curves in the usual order,
	 * each as in, out and in-out: sine, quadratic, cubic, quartic, quintic, exponential, circular,
	 * back and elastic. A duration of 0 or less counts as finished.
	 */
	static double interpolate(int elapsed, int duration, int easing, byte guard) {
		// Elapsed past the duration clamps to 1 and negative elapsed clamps to 0; for example, 3
		// of 4 gives 0.75.
		double t = duration <= 0 ? 1.0 : Math.min(1.0, Math.max(0.0, (double) elapsed / duration));
		if (easing <= 0 || easing > 27)
			return t;
		// Easing 5 gives family 1 (quadratic) and form 1 (out), so at t=0.5 the result is 1 - 0.5²
		// = 0.75.
		int family = (easing - 1) / 3;
		int form = (easing - 1) % 3;
		if (form == 0)
			return easeIn(family, t);
		if (form == 1)
			return 1.0 - easeIn(family, 1.0 - t);
		// Each half runs the ease-in at double speed and is halved. Every family's easeIn(1) is 1,
		// so both branches give 0.5 at t=0.5.
		return t < 0.5 ? easeIn(family, 2.0 * t) / 2.0 : 1.0 - easeIn(family, 2.0 - 2.0 * t) / 2.0;
	}

	// The ease-in form of each family; out and in-out are built from it by reflection.
	static double easeIn(int family, double t) {
		switch (family) {
		case 0:
			return 1.0 - Math.cos(t * Math.PI / 2.0);
		case 1:
			return t * t;
		case 2:
			return t * t * t;
		case 3:
			return t * t * t * t;
		case 4:
			return t * t * t * t * t;
		case 5:
			// Zero is special-cased because 2^(10t-10) does not reach 0 at t=0.
			return t == 0.0 ? 0.0 : Math.pow(2.0, 10.0 * t - 10.0);
		case 6:
			return 1.0 - Math.sqrt(1.0 - t * t);
		case 7:
			// Dips below 0 before rising to 1 at t=1; for example, t=0.5 gives about -0.088.
			return 2.70158 * t * t * t - 1.70158 * t * t;
		default:
			if (t == 0.0 || t == 1.0)
				return t;
			return -Math.pow(2.0, 10.0 * t - 10.0) * Math.sin((t * 10.0 - 10.75) * (2.0 * Math.PI / 3.0));
		}
	}

}
