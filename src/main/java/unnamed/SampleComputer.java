/*
 * computeSample chooses between evaluating the curve and extrapolating. Inside the envelope's
 * index range it calls evaluateCurve, which finds the segment, builds its Bezier control points,
 * bisects for the t that reaches the position, and evaluates y at that t through bezier.
 */
package unnamed;

/**
 * Evaluates SoundEnvelope curves for the sample table. It also holds the x part of the pick-ray
 * direction used by the object picking test.
 */
public class SampleComputer {
	// Read as pickDirX * -887356757.
	static int pickDirX;

	/**
	 * The curve value at an index of the table. Inside the points' range the curve itself is
	 * evaluated; outside it, CurvePoint.evaluate extrapolates by the envelope's shape (before the
	 * first point) or mode (after the last).
	 */
	static float computeSample(SoundEnvelope envelope, int index, byte guard) {
		// Both ends of the range are inclusive.
		if (index >= envelope.getFirstIndex(549216447) && index <= envelope.getLastIndex(2039043206)) {
			return evaluateCurve(envelope, (float) index, guard);
		}

		// The boolean tells CurvePoint.evaluate which side of the range the index is on.
		return CurvePoint.evaluate(envelope, (float) index, index < envelope.getFirstIndex(549216447), 0);
	}

	/**
	 * The curve value at a position between two points. Each segment is a cubic Bezier from one
	 * point to the next: the first point's out handle is (outTangent, easing), the next point's in
	 * handle is (leftValue, inTangent), each as (run, rise). The handles are kept inside the
	 * segment so that the curve stays a function of the position.
	 */
	static float evaluateCurve(SoundEnvelope envelope, float position, byte guard) {
		CurvePoint start = envelope.findPoint(position);
		// Returns 0 when findPoint finds no point.
		if (start == null) {
			return 0.0F;
		}

		CurvePoint end = start.nextPoint;
		// Past the last point, the curve holds the last value.
		if (end == null) {
			return start.rightValue;
		}

		float x0 = start.count * -1203899933;
		float x3 = end.count * -1203899933;
		// A segment of zero or negative width has no interior, so its start value is returned.
		if (x3 <= x0) {
			return start.rightValue;
		}

		float y0 = start.rightValue;
		float y3 = end.rightValue;
		// Both inner x values are clamped into [x0, x3], so x(t) cannot decrease, which the
		// bisection below relies on.
		float x1 = Math.min(Math.max(x0 + start.outTangent, x0), x3);
		float y1 = y0 + start.easing;
		float x2 = Math.min(Math.max(x3 - end.leftValue, x0), x3);
		float y2 = y3 - end.inTangent;
		// The x of the curve grows with t, so halving the interval finds the t of the position.
		float low = 0.0F;
		float high = 1.0F;
		// 24 halvings narrow t to within 2^-24, close to float precision.
		for (int i = 0; i < 24; ++i) {
			float t = (low + high) / 2.0F;
			if (bezier(x0, x1, x2, x3, t) < position) {
				low = t;
			} else {
				high = t;
			}
		}

		// For a straight segment from x 0 to 10 and y 0 to 1, with handles a third of the way
		// along it, position 5 bisects to t 0.5 and returns 0.5.
		return bezier(y0, y1, y2, y3, (low + high) / 2.0F);
	}

	// A cubic Bezier coordinate at t.
	static float bezier(float p0, float p1, float p2, float p3, float t) {
		float u = 1.0F - t;
		// Bernstein form: t 0 gives p0 and t 1 gives p3.
		return u * u * u * p0 + 3.0F * u * u * t * p1 + 3.0F * u * t * t * p2 + t * t * t * p3;
	}
}
