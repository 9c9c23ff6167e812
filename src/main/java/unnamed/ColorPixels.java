package unnamed;

/**
 * Holds the reset InterpolatedPath.setActiveLevel runs when its level returns to 0. The code shows
 * only the call, not what the reset does, so the body is empty.
 */
public class ColorPixels {

	static void collectColorPixels(int first, int second, byte guard) {
	}

}
