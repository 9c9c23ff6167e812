/*
 * Static helpers that read a two-bit field, wait for request workers and then empty their queues,
 * check text for a base-10 int, and reset a sprite cache. Two shared instances keep their value
 * times a fixed multiplier. Each method rethrows runtime failures through ExceptionWrapper.wrap
 * with a short tag.
 */
package unnamed;

public class SessionHelper {
	static final SessionHelper ONE;
	static final String SESSION_ID_KEY = "JX_SESSION_ID";
	static final SessionHelper ZERO = new SessionHelper(0);
	static final long MASK_12BIT = 0xFFFL;

	static {
		ONE = new SessionHelper(1);
	}

	final int code;

	SessionHelper(int value) {
		this.code = 1480826733 * value;
	}

	public static int extractFlags(int packed, int guard) {
		try {
			// Shifts right by 24 and keeps two bits, so the result is 0 to 3; for example,
			// 0x03000000 gives 3.
			return packed >> 24 & 3;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ly.ap(" + ')');
		}
	}

	public static void waitForIdle(int guard) {
		try {
			// When the count is nonzero, this blocks until another thread notifies the monitor; an
			// interrupt just ends the wait.
			synchronized (RequestWorker.monitor) {
				if (RequestWorker.activeCount * -1733720249 != 0) {
					if (guard >= 1027439908) {
						throw new IllegalStateException();
					}

					RequestWorker.activeCount = 950530679;

					try {
						RequestWorker.monitor.wait();
					} catch (InterruptedException interrupted) {
					}
				}
			}

			// Both queues are cleared under one lock, so threads synchronizing on it never see
			// only one emptied.
			synchronized (RequestWorker.requestQueue) {
				RequestWorker.requestQueue.clear();
				RequestWorker.completedQueue.clear();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ly.ai(" + ')');
		}
	}

	// Checks whether the sequence is a signed base-10 number that fits in an int.
	public static boolean isParsableInt(CharSequence text, int guard) {
		try {
			boolean negative = false;
			boolean hasDigits = false;
			int value = 0;
			int length = text.length();

			for (int index = 0; index < length; ++index) {
				int digit = text.charAt(index);
				if (0 == index) {
					if (digit == 45) {
						if (guard <= 1915479800) {
							throw new IllegalStateException();
						}

						negative = true;
						continue;
					}

					if (digit == 43) {
						continue;
					}
				}

				convert: {
					// Letters map to 10 through 35, but anything of 10 or more is rejected below,
					// so only 0-9 pass.
					if (digit >= 48 && digit <= 57) {
						if (guard <= 1915479800) {
							throw new IllegalStateException();
						}

						digit -= 48;
					} else {
						if (digit >= 65) {
							if (guard <= 1915479800) {
								throw new IllegalStateException();
							}

							if (digit <= 90) {
								digit -= 55;
								break convert;
							}
						}

						if (digit < 97) {
							return false;
						}

						if (guard <= 1915479800) {
							throw new IllegalStateException();
						}

						if (digit > 122) {
							return false;
						}

						if (guard <= 1915479800) {
							throw new IllegalStateException();
						}

						digit -= 87;
					}
				}

				if (digit >= 10) {
					if (guard <= 1915479800) {
						throw new IllegalStateException();
					}

					return false;
				}

				// Negatives accumulate downward, so -2147483648 fits without overflow.
				if (negative) {
					if (guard <= 1915479800) {
						throw new IllegalStateException();
					}

					digit = -digit;
				}

				int next = value * 10 + digit;
				// Overflow check: for 2147483648, 214748364 becomes -2147483648, whose tenth
				// differs, so it fails.
				if (value != next / 10) {
					if (guard <= 1915479800) {
						throw new IllegalStateException();
					}

					return false;
				}

				value = next;
				hasDigits = true;
			}

			// Empty text or a lone sign yields false.
			return hasDigits;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ly.aj(" + ')');
		}
	}

	public static void flushStore(byte guard) {
		try {
			WorldMapRegionRenderer.spriteCache.reset();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ly.an(" + ')');
		}
	}
}
