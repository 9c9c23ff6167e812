/*
 * Checks that SolverUtil.solve finds the real roots of a polynomial on an interval, writes them in
 * ascending order from the given offset and returns how many it found. It also checks that each
 * end's flag decides whether a root lying exactly on that end counts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SolverUtilTest {

	@Test
	void findsEveryRootOfACubicInsideTheInterval() {
		// (t - 0.2)(t - 0.5)(t - 0.9) = -0.09 + 0.73t - 1.6t^2 + t^3, lowest power first.
		float[] coefficients = { -0.09F, 0.73F, -1.6F, 1.0F };
		float[] roots = new float[3];
		// Degree 3 with both ends included; all three roots lie strictly inside the interval.
		assertEquals(3, SolverUtil.solve(coefficients, 3, 0.0F, true, 1.0F, true, roots, 0));
		assertEquals(0.2F, roots[0], 1e-4F);
		assertEquals(0.5F, roots[1], 1e-4F);
		assertEquals(0.9F, roots[2], 1e-4F);
	}

	@Test
	void anEndOnlyCountsWhenItIsIncluded() {
		// t^2 - t has its roots exactly on both ends of [0, 1].
		float[] coefficients = { 0.0F, -1.0F, 1.0F };
		float[] roots = new float[2];
		assertEquals(2, SolverUtil.solve(coefficients, 2, 0.0F, true, 1.0F, true, roots, 0));
		// With 0 excluded, only the root at 1 is left, and it is written at roots[0].
		assertEquals(1, SolverUtil.solve(coefficients, 2, 0.0F, false, 1.0F, true, roots, 0));
		assertEquals(1.0F, roots[0], 0.0F);
	}
}
