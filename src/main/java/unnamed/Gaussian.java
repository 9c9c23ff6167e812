/*
 * Example: x 0, mean 0 and sigma 1 give 1/sqrt(2 pi), about 0.399. A sigma of 0 gives NaN.
 */
package unnamed;

/**
 * The normal distribution, used to build blur kernels.
 */
public class Gaussian {

	/**
	 * Returns the normal probability density at x for the given mean and standard deviation
	 * sigma: exp(-(x - mean)^2 / (2 sigma^2)) / (sigma * sqrt(2 pi)).
	 */
	static double density(int x, double mean, double sigma) {
		double d = (x - mean) / sigma;
		return Math.exp(-d * d / 2.0) / (sigma * Math.sqrt(2.0 * Math.PI));
	}
}
