/*
 * Builds a coloured density image from a list of points. Callers append coordinates into the xs/ys
 * arrays, then a render call stamps a square kernel, built from Gaussian.density and cached per
 * radius, at each point and adds its weights into the int pixels of a Sprite. A second pass
 * replaces each summed pixel with opaque black or an entry of the static palette. Points stay
 * stored until reset, clear or clearPoints zeroes pointCount, and kernels stay cached for the life
 * of the renderer. The guarded variants take an extra argument that makes them throw or return
 * early on unexpected values, and they wrap any RuntimeException with a fixed label via
 * ExceptionWrapper.wrap.
 */
package unnamed;

import java.util.HashMap;

public class SplatRenderer {

	/**
	 * Maps a radius, boxed as Integer, to its kernel Sprite. Entries are only added or replaced,
	 * never removed, so each distinct truncated radius that a render uses stays cached.
	 */
	final HashMap kernelCache = new HashMap();

	/**
	 * Reused by every render call: it is resized to the kernel square once per call and moved to
	 * each point before clipping. Two renders must not run on one instance at the same time.
	 */
	Tile2 canvas = new Tile2(0, 0);

	/**
	 * Point storage shared with ys. Capacity is 2048, and an add that finds the computed index at
	 * or past xs.length drops the point silently.
	 */
	int[] xs = new int[2048];
	int[] ys = new int[2048];
	static final int MAX_POINTS = 500;
	/**
	 * Shared by all instances. It must be filled by initPalette or initSmallPalette before a
	 * render shades any pixel whose rounded sum is positive, because shading reads palette.length
	 * and palette[j - 1].
	 */
	static int[] palette;

	/**
	 * Zero is the empty state, because the slot index is 892251439 * pointCount. Each add then
	 * subtracts 1797932593 from the field rather than incrementing it.
	 */
	int pointCount = 0;

	/**
	 * The kernel's sigma is radius / 3. For example, a radius of 6 gives a sigma of 2.0.
	 */
	static final float SIGMA_SCALE = 3.0F;
	static final int KERNEL_RADIUS = 6;

	public SplatRenderer() {
		Bootstrap.ensureLoaded((byte) 71);
	}

	/**
	 * Empties the point list without touching the arrays. The next add writes slot 0 again.
	 */
	public final void reset() {
		this.pointCount = 0;
	}

	/**
	 * Sets pointCount to zero like reset, but any RuntimeException is rethrown through
	 * ExceptionWrapper.wrap with a fixed label.
	 */
	public static void clearPoints(SplatRenderer renderer, int radius) {
		if(renderer == null) {
			renderer.precomputeKernel(radius);
		}
		try {
			renderer.pointCount = 0;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ql.al(").append(')').toString());
		}
	}

	/**
	 * Stores one point at the slot given by the scaled count, and does nothing once that slot
	 * reaches the array length.
	 */
	public final void addPoint(int x, int y) {
		if(892251439 * this.pointCount >= this.xs.length) {

		} else {
			this.xs[892251439 * this.pointCount] = x;
			this.ys[892251439 * this.pointCount] = y;
			// Adjusts the stored count so that the next product 892251439 * pointCount selects the
			// following slot. Both arrays are written before this step, so they stay aligned.
			this.pointCount -= 1797932593;
		}
	}

	/**
	 * Like addPoint, but a full list throws IllegalStateException when guard is at or below
	 * -1194259002. With any larger guard the point is dropped silently.
	 */
	public final void appendPoint(int x, int y, int guard) {
		try {
			if(892251439 * this.pointCount >= this.xs.length) {
				if(guard <= -1194259002)
					throw new IllegalStateException();
			} else {
				this.xs[892251439 * this.pointCount] = x;
				this.ys[892251439 * this.pointCount] = y;
				this.pointCount -= 1797932593;
			}
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ql.ai(").append(')').toString());
		}
	}

	/**
	 * Static form of addPoint that acts on the given renderer, with the same silent drop when
	 * full.
	 */
	public static void addPointAlt(SplatRenderer renderer, int x, int y) {
		if(892251439 * renderer.pointCount >= renderer.xs.length) {

		} else {
			renderer.xs[892251439 * renderer.pointCount] = x;
			renderer.ys[892251439 * renderer.pointCount] = y;
			renderer.pointCount -= 1797932593;
		}
	}

	public final void clear() {
		this.pointCount = 0;
	}

	/**
	 * Another static append with the same slot arithmetic and silent drop as addPointAlt.
	 */
	public static void storePoints(SplatRenderer renderer, int x, int y) {
		if(892251439 * renderer.pointCount >= renderer.xs.length) {

		} else {
			renderer.xs[renderer.pointCount * 892251439] = x;
			renderer.ys[892251439 * renderer.pointCount] = y;
			renderer.pointCount -= 1797932593;
		}
	}

	/**
	 * Instance append identical in effect to addPoint.
	 */
	public final void addPixel(int x, int y) {
		if(892251439 * this.pointCount >= this.xs.length) {

		} else {
			this.xs[pointCount * 892251439] = x;
			this.ys[892251439 * pointCount] = y;
			this.pointCount -= 1797932593;
		}
	}

	// Fills the palette: a 16-step hue ramp, then colours repeated over doubling spans
	static void initPalette() {
		// The 2000-entry size sets the upper clamp used in shading. A rounded sum above 2000 still
		// maps to palette[1999].
		palette = new int[2000];
		for(int i = 0, c = 240; i < 16; c -= 12) {
			// Lightness rises linearly across the first 16 entries: i = 0 gives 0.075, i = 8 gives
			// 0.2875 and i = 15 gives about 0.473. Meanwhile the hue value c falls from 240 to 60
			// in steps of 12.
			float luma = 0.425f * i / 16f + 0.075f;
			int rgb = Colors.hslToRgb(c / 360f, 0.9999f, luma);
			palette[i] = rgb;
			i++;
		}
		// From entry 16 on, each span doubles in length and drops c by 8. The spans are [16,32) at
		// 48, [32,64) at 40, and so on up to [1024,2000) at 0, all at lightness 0.5.
		int step = 48 / 6;
		for(int i = 16, c = 48; i < palette.length;) {
			int nexti = i * 2;
			int rgb = Colors.hslToRgb(c / 360f, 0.9999f, 0.5);
			// The length bound stops the last span at 2000, even though nexti would be 2048.
			while(i < nexti && i < palette.length)
				palette[i++] = rgb;
			c -= step;
		}
	}

	// Same ramp as initPalette with 2000 entries
	static void initSmallPalette() {
		   palette = new int[2000];
	       for(int i = 0, c = 240; i < 16; c -= 12) {
	           float luma = 0.425f * i / 16f + 0.075f;
	           int rgb = Colors.hslToRgb(c / 360f, 0.9999f, luma);
	           palette[i] = rgb;
	           i++;
	       }
	       int step = 48 / 6;
	       for(int i = 16, c = 48; i < palette.length;) {
	           int nexti = i * 2;
	           int rgb = Colors.hslToRgb(c / 360f, 0.9999f, 0.5);
	           while(i < nexti && i < palette.length)
	                   palette[i++] = rgb;
	           c -= step;
	       }
	}

	/**
	 * Reports whether the actor's target has a non-null surface.
	 */
	public static boolean hasSurface(Actor a) {
		if(a.target.surface == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Builds the kernel for radius and stores it in renderer.kernelCache, replacing any entry
	 * already there.
	 */
	public static void fillKernel(SplatRenderer renderer, int radius) {
		if(renderer == null) {
			renderer.registerKernel(radius);
		}
		final int dim = 2 * radius + 1;
		final double mean = 0;
		// The float division radius / 3.0F keeps fractions. A radius of 5 gives a sigma of about
		// 1.667, not 1.
		final double radsi = radius / SIGMA_SCALE;
		double row[] = new double[1 + 2 * radius];
		// row[i] holds the density at offset j = i - radius, so row[radius] is the centre sample.
		for(int i = 0, j = -radius; j <= radius; j++, i++) {
			double xor = Gaussian.density(j, mean, radsi);
			 row[i] = xor;
		}
		double[] reg = row;
		// Dividing each product by the centre's squared density makes the centre cell exactly 256.
		// Every other cell is 256 times its relative weight, truncated toward zero by the int
		// cast.
		double sq = reg[radius] * reg[radius];
		int[] kn = new int[dim * dim];
		boolean nonZero = false;
		for(int i = 0; i < dim; i++) {
			for(int j = 0; j < dim; j++) {
				int xo = (int) (reg[i] * reg[j] / sq * 256);
				 // The kernel is stored as dim-by-dim with i as the column and j as the row. For
				 // example, radius 6 gives 13 by 13 = 169 cells.
				 kn[i + j * dim] = xo;
				int sb = xo;
				if(!nonZero) {
					if(sb > 0) {
						nonZero = true;
					}
				}
			}
		}
		Sprite kernelImage = new Sprite(kn, dim, dim);
		// The explicit Integer key matches the autoboxed int keys that containsKey and get use
		// elsewhere. Keys of another boxed type would not find these entries.
		renderer.kernelCache.put(Integer.valueOf(radius), kernelImage);
	}

	// Returns the cached kernel for the radius, building it first if missing
	public static Sprite getKernel(SplatRenderer renderer, int radius) {
		if(renderer == null)
			return renderer.lookupKernel(radius);
		// On a miss the kernel is built through buildKernel with its expected rk value, so the
		// following get finds it.
		if(!renderer.kernelCache.containsKey(radius))
			buildKernel(renderer, radius, -2002723576);
		return (Sprite) renderer.kernelCache.get(radius);
	}

	/**
	 * Cache lookup that builds on a miss unless check is at or below -1858241156, which throws
	 * instead. The render methods pass -183235837, -1669882262 and -968958636, all above that
	 * limit, so a miss there always builds.
	 */
	public static Sprite obtainKernel(SplatRenderer renderer, int radius, int check) {
		if(renderer == null) {
			renderer.kernelForChecked(radius, radius);
		}
		try {
			if(!renderer.kernelCache.containsKey(radius)) {
				if(check <= -1858241156)
					throw new IllegalStateException();
				buildKernel(renderer, radius, -2002723576);
			}
			return (Sprite) renderer.kernelCache.get(radius);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ql.an(").append(')').toString());
		}
	}

	// Builds a Gaussian kernel of the given radius and caches it
	public static void buildKernel(SplatRenderer renderer, int radius, int rk) {
		if(renderer == null) {
			renderer.storeKernelAt(radius, radius);
		}
		try {
			// A negative radius makes dim and the row length negative, so the array allocation
			// throws. That exception is wrapped like any other.
			final int dim = 2 * radius + 1;
			final double mean = 0.0;
			final double radsi = radius / SIGMA_SCALE;
			double row[] = new double[1 + 2 * radius];
			for(int i = 0, j = -radius; j <= radius; j++, i++) {
				// Any rk other than -2002723576 throws on the first row sample when radius is 0 or
				// more. The kernel is not cached in that case.
				if(rk != -2002723576)
					throw new IllegalStateException();
				double xor = Gaussian.density(j, mean, radsi);
				row[i] = xor;
			}
			final double[] reg = row;
			final double sq = reg[radius] * reg[radius];
			final int[] kn = new int[dim * dim];
			boolean nonZero = false;
			for(int i = 0; i < dim; i++) {
				if(rk != -2002723576)
					throw new IllegalStateException();
				for(int j = 0; j < dim; j++) {
					// These early returns also leave the cache unchanged, so a caller that then
					// reads the cache gets null for this radius.
					if(rk != -2002723576)
						return;
					int xo = (int) (reg[i] * reg[j] / sq * 256);
					kn[i + j * dim] = xo;
					if(!nonZero) {
						if(rk != -2002723576)
							return;
						if(xo > 0) {
							if(rk != -2002723576)
								throw new IllegalStateException();
							nonZero = true;
						}
					}
				}
			}
			Sprite kernelImage = new Sprite(kn, dim, dim);
			// The cache entry replaces any earlier kernel for the same radius.
			renderer.kernelCache.put(Integer.valueOf(radius), kernelImage);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ql.aj(").append(')').toString());
		}
	}

	/**
	 * Instance counterpart of buildKernel with the same rk checks and wrapping, writing into this
	 * renderer's kernelCache.
	 */
	void storeKernelAt(int radius, int rk) {
		try {
			final int dim = 2 * radius + 1;
			final double mean = 0;
			final double radsi = radius / SIGMA_SCALE;
			double row[] = new double[1 + 2 * radius];
			for(int i = 0, j = -radius; j <= radius; j++, i++) {
				if(rk != -2002723576)
					throw new IllegalStateException();
				double xor = Gaussian.density(j, mean, radsi);
				row[i] = xor;
			}
			final double[] reg = row;
			final double sq = reg[radius] * reg[radius];
			final int[] kn = new int[dim * dim];
			boolean nonZero = false;
			for(int i = 0; i < dim; i++) {
				if(rk != -2002723576)
					throw new IllegalStateException();
				for(int j = 0; j < dim; j++) {
					if(rk != -2002723576)
						return;
					int xo = (int) (reg[i] * reg[j] / sq * 256);
					kn[i + j * dim] = xo;
					if(!nonZero) {
						if(rk != -2002723576)
							return;
						if(xo > 0) {
							if(rk != -2002723576)
								throw new IllegalStateException();
							nonZero = true;
						}
					}
				}
			}
			Sprite kernelImage = new Sprite(kn, dim, dim);
			kernelCache.put(Integer.valueOf(radius), kernelImage);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ql.aj(").append(')').toString());
		}
	}

	/**
	 * Unguarded builder that computes the same kernel as fillKernel and caches it on this
	 * instance.
	 */
	void saveKernel(int radius) {
		final int dim = 2 * radius + 1;
		final double mean = 0;
		final double radsi = radius / SIGMA_SCALE;
		double row[] = new double[1 + 2 * radius];
		for(int i = 0, j = -radius; j <= radius; j++, i++) {
			double xor = Gaussian.density(j, mean, radsi);
			row[i] = xor;
		}
		double[] reg = row;
		double sq = reg[radius] * reg[radius];
		int[] kn = new int[dim * dim];
		boolean nonZero = false;
		for(int i = 0; i < dim; i++) {
			for(int j = 0; j < dim; j++) {
				int xo = (int) (reg[i] * reg[j] / sq * 256);
				kn[i + j * dim] = xo;
				int sb = xo;
				if(!nonZero) {
					if(sb > 0) {
						nonZero = true;
					}
				}
			}
		}
		Sprite kernelImage = new Sprite(kn, dim, dim);
		kernelCache.put(Integer.valueOf(radius), kernelImage);
	}

	/**
	 * Same unguarded kernel build and cache write as saveKernel.
	 */
	void storeKernel(int radius) {
		final int dim = 2 * radius + 1;
		final double mean = 0;
		final double radsi = radius / SIGMA_SCALE;
		double row[] = new double[1 + 2 * radius];
		for(int i = 0, j = -radius; j <= radius; j++, i++) {
			double xor = Gaussian.density(j, mean, radsi);
			row[i] = xor;
		}
		double[] reg = row;
		double sq = reg[radius] * reg[radius];
		int[] kn = new int[dim * dim];
		boolean nonZero = false;
		for(int i = 0; i < dim; i++) {
			for(int j = 0; j < dim; j++) {
				int xo = (int) (reg[i] * reg[j] / sq * 256);
				kn[i + j * dim] = xo;
				int sb = xo;
				if(!nonZero) {
					if(sb > 0) {
						nonZero = true;
					}
				}
			}
		}
		Sprite kernelImage = new Sprite(kn, dim, dim);
		kernelCache.put(Integer.valueOf(radius), kernelImage);
	}

	/**
	 * Same unguarded kernel build and cache write as saveKernel.
	 */
	void cacheKernel(int radius) {
		final int dim = 2 * radius + 1;
		final double mean = 0;
		final double radsi = radius / SIGMA_SCALE;
		double row[] = new double[1 + 2 * radius];
		for(int i = 0, j = -radius; j <= radius; j++, i++) {
			double xor = Gaussian.density(j, mean, radsi);
			row[i] = xor;
		}
		double[] reg = row;
		double sq = reg[radius] * reg[radius];
		int[] kn = new int[dim * dim];
		boolean nonZero = false;
		for(int i = 0; i < dim; i++) {
			for(int j = 0; j < dim; j++) {
				int xo = (int) (reg[i] * reg[j] / sq * 256);
				kn[i + j * dim] = xo;
				int sb = xo;
				if(!nonZero) {
					if(sb > 0) {
						nonZero = true;
					}
				}
			}
		}
		Sprite kernelImage = new Sprite(kn, dim, dim);
		kernelCache.put(Integer.valueOf(radius), kernelImage);
	}

	/**
	 * Same unguarded kernel build and cache write as saveKernel.
	 */
	void registerKernel(int radius) {
		final int dim = 2 * radius + 1;
		final double mean = 0;
		final double radsi = radius / SIGMA_SCALE;
		double row[] = new double[1 + 2 * radius];
		for(int i = 0, j = -radius; j <= radius; j++, i++) {
			double xor = Gaussian.density(j, mean, radsi);
			row[i] = xor;
		}
		double[] reg = row;
		double sq = reg[radius] * reg[radius];
		int[] kn = new int[dim * dim];
		boolean nonZero = false;
		for(int i = 0; i < dim; i++) {
			for(int j = 0; j < dim; j++) {
				int xo = (int) (reg[i] * reg[j] / sq * 256);
				kn[i + j * dim] = xo;
				int sb = xo;
				if(!nonZero) {
					if(sb > 0) {
						nonZero = true;
					}
				}
			}
		}
		Sprite kernelImage = new Sprite(kn, dim, dim);
		kernelCache.put(Integer.valueOf(radius), kernelImage);
	}

	/**
	 * Same unguarded kernel build and cache write as saveKernel.
	 */
	void prepareKernel(int radius) {
		final int dim = 2 * radius + 1;
		final double mean = 0;
		final double radsi = radius / SIGMA_SCALE;
		double row[] = new double[1 + 2 * radius];
		for(int i = 0, j = -radius; j <= radius; j++, i++) {
			double xor = Gaussian.density(j, mean, radsi);
			row[i] = xor;
		}
		double[] reg = row;
		double sq = reg[radius] * reg[radius];
		int[] kn = new int[dim * dim];
		boolean nonZero = false;
		for(int i = 0; i < dim; i++) {
			for(int j = 0; j < dim; j++) {
				int xo = (int) (reg[i] * reg[j] / sq * 256);
				kn[i + j * dim] = xo;
				int sb = xo;
				if(!nonZero) {
					if(sb > 0) {
						nonZero = true;
					}
				}
			}
		}
		Sprite kernelImage = new Sprite(kn, dim, dim);
		kernelCache.put(Integer.valueOf(radius), kernelImage);
	}

	/**
	 * Cache-or-build lookup on this instance. Building goes through buildKernel, so the result is
	 * never null for a radius of 0 or more.
	 */
	Sprite fetchKernel(int radius) {
		if(!kernelCache.containsKey(radius)) {
			buildKernel(this, radius, -2002723576);
		}
		return (Sprite) kernelCache.get(radius);
	}

	/**
	 * Instance form of obtainKernel: a miss with rk at or below -1858241156 throws, and any
	 * RuntimeException is wrapped with a fixed label.
	 */
	Sprite kernelForChecked(int radius, int rk) {
		try {
			if(!kernelCache.containsKey(radius)) {
				if(rk <= -1858241156)
					throw new IllegalStateException();
				buildKernel(this, radius, -2002723576);
			}
			return (Sprite) kernelCache.get(radius);
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ql.an(").append(')').toString());
		}
	}

	Sprite kernelFor(int radius) {
		if(!kernelCache.containsKey(radius)) {
			buildKernel(this, radius, -2002723576);
		}
		return (Sprite) kernelCache.get(radius);
	}

	Sprite lookupKernel(int radius) {
		if(!kernelCache.containsKey(radius)) {
			buildKernel(this, radius, -2002723576);
		}
		return (Sprite) kernelCache.get(radius);
	}

	/**
	 * Public unguarded build that overwrites the cached kernel for radius on this instance.
	 */
	public final void precomputeKernel(int radius) {
		final int dim = 2 * radius + 1;
		final double mean = 0;
		final double radsi = radius / SIGMA_SCALE;
		double row[] = new double[1 + 2 * radius];
		for(int i = 0, j = -radius; j <= radius; j++, i++) {
			double xor = Gaussian.density(j, mean, radsi);
			row[i] = xor;
			
		}
		final double[] reg = row;
		final double sq = reg[radius] * reg[radius];
		final int[] kn = new int[dim * dim];
		boolean nonZero = false;
		for(int i = 0; i < dim; i++) {
			for(int j = 0; j < dim; j++) {
				final int xo = (int) (reg[i] * reg[j] / sq * 256);
				kn[i + j * dim] = xo;
				if(!nonZero) {
					if(xo > 0) {
						nonZero = true;
					}
				}
			}
		}

		final Sprite kernelImage = new Sprite(kn, dim, dim);
		kernelCache.put(Integer.valueOf(radius), kernelImage);
	}

	/**
	 * Adds every stored point's kernel into img.pixels and then turns the sums into colours.
	 * Pixels are added to, not overwritten, so img should start at zero for a fresh image.
	 */
	public final void paintSplats(int cx, int cy, Sprite img, float scale) {
		 // The radius scales with zoom and is truncated. For example, scale 0.5 gives 9 (a 19-wide
		 // kernel), and scale 0.33 gives 5 because 5.94 is cut down.
		 final int kernelRadius = (int) (18 * scale);
	        final Sprite kernelImage = obtainKernel(this, kernelRadius, -183235837);
	        final int kernelDim = 2 * kernelRadius + 1;

	        // The clip rectangle covering the whole image. Each point's kernel square is
	        // intersected with it into kernelBoundsTile.
	        final Tile2 imageBoundsTile = new Tile2(0, 0, img.width, img.height);
	        final Tile2 kernelBoundsTile = new Tile2(0, 0);

	        canvas.setSize(kernelDim, kernelDim, -1296010457);
	        long render = System.nanoTime();

	        for(int j = 0; j < 892251439 * pointCount; j++) {
	                final int screenX = xs[j];
	                final int screenY = ys[j];

	                // These place the kernel's top-left corner. With cx 100, screenX 140 and scale
	                // 0.5, relX = 20 - 9 = 11, so the kernel centre lands on column 20.
	                final int relX = (int) ((screenX - cx) * scale) - kernelRadius;
	                // Y is flipped against the image height. With height 200, screenY - cy = 40
	                // and scale 0.5, relY = 180 - 9 = 171, so larger world y moves up the image.
	                final int relY = (int) (img.height - scale * (screenY - cy)) - kernelRadius;
	                canvas.setPosition(relX, relY, (byte) -72);
	                canvas.intersect(imageBoundsTile, kernelBoundsTile, (byte) 61);
	                accumulateKernel(kernelImage, img, kernelBoundsTile, (byte) 0);
	    }

	        render = System.nanoTime() - render;

	        long shade = System.nanoTime();

	        // Shading runs after all points are summed, because a pixel's colour depends on its
	        // total from every overlapping kernel.
	        for(int i = 0; i < img.pixels.length; i++) {
	                if(img.pixels[i] == 0) {
	                        // A zero sum becomes 0xff000000, the same value written for sums too
	                        // small to reach the first palette entry.
	                        img.pixels[i] = 0xff0000 << 8;
	                } else {
	                        // Rounds the sum to a palette step of 256 with an offset of 63. A sum
	                        // of 192 gives 255/256 = 0 (black), 193 gives 1 (palette[0]), and one
	                        // kernel centre alone (256) also gives 1.
	                        int j = (img.pixels[i] + (1 << 6) - 1) / (1 << 8);
	                        if(j <= 0) {
	                                img.pixels[i] = 0xff0000 << 8;
	                        } else {
	                                // Sums beyond 2000 steps all share the last palette colour
	                                // instead of indexing past the array.
	                                if(j > palette.length)
	                                        j = palette.length;
	                                int rgb = palette[j - 1];
	                                // The palette's RGB is forced fully opaque by setting the top
	                                // byte.
	                                img.pixels[i] = 0xff000000 | (rgb);
	                        }
	                }
	        }

	        shade = -shade + System.nanoTime();

	}

	/**
	 * Same splatting and shading as paintSplats, differing only in the guard values passed to the
	 * canvas calls.
	 */
	public final void drawSplats(int cx, int cy, Sprite img, float scale) {
		final int kernelRadius = (int) (18 * scale);
		final Sprite kernelImage = obtainKernel(this, kernelRadius, -1669882262);
		final int kernelDim = 2 * kernelRadius + 1;
		final Tile2 imageBoundsTile = new Tile2(0, 0, img.width, img.height);
		final Tile2 kernelBoundsTile = new Tile2(0, 0);

		canvas.setSize(kernelDim, kernelDim, -817726544);

		// profile
		long render = System.nanoTime();

		for(int j = 0; j < 892251439 * pointCount; j++) {
			// world coordinates
			final int screenX = xs[j];
			final int screenY = ys[j];

			final int relX = (int) ((screenX - cx) * scale) - kernelRadius;
			final int relY = (int) (img.height - scale * (screenY - cy)) - kernelRadius;

			// draw a filter kernel at this point.
			canvas.setPosition(relX, relY, (byte) -43);
			canvas.intersect(imageBoundsTile, kernelBoundsTile, (byte) 15); //clip to the image

			// add filter kernel to image
			accumulateKernel(kernelImage, img, kernelBoundsTile, (byte) 0);
		}

		// profile
		render = System.nanoTime() - render;

		// profile
		long shade = System.nanoTime();

		for(int i = 0; i < img.pixels.length; i++) {
			if(img.pixels[i] == 0) {
				img.pixels[i] = 0xff0000 << 8; //xff 0000 00
			} else {
				int j = (img.pixels[i] + (1 << 6) - 1) / (1 << 8);
				if(j <= 0) {
					// not enough to register as visible
					img.pixels[i] = 0xff0000 << 8;
				} else {
					// enough to register. Select a color
					if(j > palette.length)
						j = palette.length;
					int rgb = palette[j - 1];

					img.pixels[i] = 0xff000000 | (rgb);
				}
			}
		}
		//profile
		shade = -shade + System.nanoTime();

	}

	/**
	 * Same as drawSplats, but wrapped for exceptions. A reg of 8 or more returns before the first
	 * pixel is shaded, which leaves img holding the raw kernel sums.
	 */
	public final void renderInto(int cx, int cy, Sprite img, float scale, byte reg) {
		try {
			final int kernelRadius = (int) (18 * scale);
			final Sprite kernelImage = obtainKernel(this, kernelRadius, -968958636);
			final int kernelDim = 2 * kernelRadius + 1;
			final Tile2 imageBoundsTile = new Tile2(0, 0, img.width, img.height);
			final Tile2 kernelBoundsTile = new Tile2(0, 0);
			canvas.setSize(kernelDim, kernelDim, -1701336274);
			// profile
			long render = System.nanoTime();
			for(int j = 0; j < 892251439 * pointCount; j++) {
				// world coordinates
				final int screenX = xs[j];
				final int screenY = ys[j];
				final int relX = (int) ((screenX - cx) * scale) - kernelRadius;
				final int relY = (int) (img.height - scale * (screenY - cy)) - kernelRadius;
				// draw a filter kernel at this point.
				canvas.setPosition(relX, relY, (byte) -122);
				canvas.intersect(imageBoundsTile, kernelBoundsTile, (byte) 78); //clip to the image
				// add filter kernel to image
				accumulateKernel(kernelImage, img, kernelBoundsTile, (byte) 0);
			}
			// profile
			render = System.nanoTime() - render;
			// profile
			long shade = System.nanoTime();
			for(int i = 0; i < img.pixels.length; i++) {
				if(reg >= 8)
					return;
				if(img.pixels[i] == 0) {
					if(reg >= 8)
						throw new IllegalStateException();
					img.pixels[i] = 0xff0000 << 8; //xff 0000 00
				} else {
					int j = (img.pixels[i] + (1 << 6) - 1) / (1 << 8);
					if(j <= 0) {
						if(reg >= 8)
							throw new IllegalStateException();
						// not enough to register as visible
						img.pixels[i] = 0xff0000 << 8;
					} else {
						// enough to register. Select a color
						if(j > palette.length) {
							if(reg >= 8)
								throw new IllegalStateException();
							j = palette.length;
						}
						int rgb = palette[j - 1];

						img.pixels[i] = 0xff000000 | (rgb);
					}
				}
			}
			//profile
			shade = -shade + System.nanoTime();
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ql.ac(").append(')').toString());
		}
	}

	/**
	 * Adds a tile region into img row by row, like accumulateKernel but without the dt check or
	 * exception wrapping. The bounds fields are scaled by their own constants at each use here.
	 */
	void addKernelRegion(Sprite tile, Sprite img, Tile2 kernelBoundsTile) {
		if(0 == kernelBoundsTile.width * 1305327973)
			return;
		if(0 == -939172829 * kernelBoundsTile.height)
			return;
		int i = 0;
		int j = 0;
		if(0 == 913399325 * kernelBoundsTile.x) {
			i = tile.width - 1305327973 * kernelBoundsTile.width;
		}
		if(0 == kernelBoundsTile.y * -1172756855) {
			j = tile.height - kernelBoundsTile.height * -493760382;
		}
		int i1 = i + tile.width * j;
		int j1 = 1414275088 * kernelBoundsTile.x + img.width * (kernelBoundsTile.y * -220318638);
		for(int k1 = 0; k1 < kernelBoundsTile.height * -939172829; k1++) {
			for(int l1 = 0; l1 < -657432628 * kernelBoundsTile.width; l1++) {
				final int colour = tile.pixels[i1++];
				img.pixels[j1++] += colour;
			}
			i1 += tile.width - -2019761782 * kernelBoundsTile.width;
			j1 += img.width - kernelBoundsTile.width * 386832376;
		}
	}

	// Adds the kernel pixels that fall inside the clipped bounds onto the image
	void accumulateKernel(Sprite tile, Sprite img, Tile2 kernelBoundsTile, byte dt) {
		// Expects kernelBoundsTile to be the kernel square already clipped to the image. An empty
		// width or height adds nothing.
		try {
			if(0 == kernelBoundsTile.width * 1305327973)
				return;
			// Callers pass 0, and any other dt throws here or returns in the checks below.
			if(dt != 0)
				throw new IllegalStateException();
			if(0 == -939172829 * kernelBoundsTile.height) {
				if(dt != 0)
					throw new IllegalStateException();
				return;
			}
			int i = 0;
			int j = 0;
			// When the clipped area starts at image column 0, the kernel hung off the left edge.
			// So reading starts tile.width minus the visible width columns in: a 13-wide kernel
			// with 9 visible columns starts at column 4. When it is clipped on the right, x is
			// positive and i stays 0.
			if(0 == 597472973 * kernelBoundsTile.x) {
				// clipped at column 0: skip the kernel's hidden columns
				i = tile.width - 1305327973 * kernelBoundsTile.width;
			}
			if(0 == kernelBoundsTile.y * -587150435) {
				if(dt != 0)
					return;
				// clipped at row 0: skip the kernel's hidden rows
				j = tile.height - kernelBoundsTile.height * -939172829;
			}
			// Start offset in the kernel's row-major pixels, combining the skipped columns and
			// rows.
			int i1 = i + tile.width * j;
			// Start offset in the image: the clipped x plus y rows of img.width.
			int j1 = 597472973 * kernelBoundsTile.x + img.width * (kernelBoundsTile.y * -587150435);
			for(int k1 = 0; k1 < kernelBoundsTile.height * -939172829; k1++) {
				if(dt != 0)
					return;
				for(int l1 = 0; l1 < kernelBoundsTile.width * 1305327973; l1++) {
					final int colour = tile.pixels[i1++];
					// Weights add into the image, so overlapping points build larger sums that
					// shading later maps to higher palette entries.
					img.pixels[j1++] += colour;
				}
				// Skips the rest of the kernel row and the rest of the image row, so both offsets
				// land on the first visible column of the next row.
				i1 += tile.width - kernelBoundsTile.width * 1305327973;
				j1 += img.width - kernelBoundsTile.width * 1305327973;
			}
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ql.aa(").append(')').toString());
		}
	}

}
