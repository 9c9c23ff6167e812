/*
 * Finds polynomial roots by recursion on derivatives: solve converts the coefficients to doubles
 * and filters the ends, while rootsIn recurses down the derivatives and calls bisect, which
 * evaluates through eval, to pin down each root.
 */
package unnamed;

/** Finds the real roots of a polynomial inside an interval (used to invert the time curve of an animation key). */
public class SolverUtil {

	/**
	 * Stores in roots, in increasing order, the distinct real roots of coeffs[0] + coeffs[1] t + ...
	 * + coeffs[degree] t^degree that lie between min and max (each end only when its include flag
	 * is set) and returns how many there are. A polynomial that is constant has none.
	 */
	static int solve(float[] coeffs, int degree, float min, boolean includeMin, float max, boolean includeMax, float[] roots, int guard) {
		double[] c = new double[degree + 1];
		for (int i = 0; i <= degree; ++i) {
			c[i] = coeffs[i];
		}
		double[] found = new double[degree + 2];
		int count = rootsIn(c, degree, min, max, found);
		int stored = 0;
		for (int i = 0; i < count; ++i) {
			double root = found[i];
			// Ends are tested by exact equality, which works because rootsIn stores lo or hi
			// itself when either is a root.
			if (root == min && !includeMin || root == max && !includeMax) {
				continue;
			}
			roots[stored++] = (float) root;
		}
		return stored;
	}

	// Puts the distinct roots of c (of the given degree) in [lo, hi] into out in increasing order
	// and returns their count. The interval is split at the roots of the derivative, so p is
	// monotone on each piece and has at most one root there, found by bisection.
	static int rootsIn(double[] c, int degree, double lo, double hi, double[] out) {
		while (degree > 0 && c[degree] == 0.0) {
			--degree;
		}
		// A constant, including the zero polynomial, reports no roots, and this also ends the
		// recursion on derivatives.
		if (degree == 0) {
			return 0;
		}
		double[] derivative = new double[degree];
		for (int i = 1; i <= degree; ++i) {
			derivative[i - 1] = c[i] * i;
		}
		double[] split = new double[degree + 1];
		int splits = rootsIn(derivative, degree - 1, lo, hi, split);
		int count = 0;
		double a = lo;
		// Example: c = {-0.25, 0, 1} on [0, 1]. The derivative's root 0 makes pieces [0, 0] and
		// [0, 1]; only the second changes sign, and bisection gives 0.5.
		for (int i = 0; i <= splits; ++i) {
			double b = i < splits ? split[i] : hi;
			double fa = eval(c, degree, a);
			double fb = eval(c, degree, b);
			double root = Double.NaN;
			if (fa == 0.0) {
				root = a;
			} else if (fb != 0.0 && (fa < 0.0) != (fb < 0.0)) {
				root = bisect(c, degree, a, b, fa);
			}
			// Consecutive pieces can share a left end, as when a split point equals lo or repeats,
			// so a root equal to the last stored one is not added again.
			if (!Double.isNaN(root) && (count == 0 || out[count - 1] != root)) {
				out[count++] = root;
			}
			a = b;
		}
		// A root exactly on a piece's right end is caught as the next piece's left end. The last
		// piece has no next one, so hi is tested here.
		if (eval(c, degree, hi) == 0.0 && (count == 0 || out[count - 1] != hi)) {
			out[count++] = hi;
		}
		return count;
	}

	// The root of c between a and b, where c changes sign and c(a) is fa.
	static double bisect(double[] c, int degree, double a, double b, double fa) {
		for (int step = 0; step < 100; ++step) {
			double mid = (a + b) / 2.0;
			if (mid == a || mid == b) {
				break;
			}
			double fm = eval(c, degree, mid);
			if (fm == 0.0) {
				return mid;
			}
			if ((fm < 0.0) == (fa < 0.0)) {
				a = mid;
				fa = fm;
			} else {
				b = mid;
			}
		}
		return (a + b) / 2.0;
	}

	// c at t, by Horner's rule.
	static double eval(double[] c, int degree, double t) {
		double value = c[degree];
		for (int i = degree - 1; i >= 0; --i) {
			value = value * t + c[i];
		}
		return value;
	}

}
