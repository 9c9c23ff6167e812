/*
 * Splits an int into three bit fields: the low 4 bits, the 8 bits above them, and everything from
 * bit 12 up. Several methods repeat the same expressions. The two masks are computed once in the
 * static block as a power of two minus one, each stored multiplied by a constant that the
 * accessors multiply again. logClientError logs a client error and forwards it to the client
 * callbacks.
 */
package unnamed;

public class BitPacking {
	static final int SHIFT_BITS = 4;
 static final int MASK_LOW;
	static final int MASK_MID;

    public static int lowIndex(int value) {
        return (value & MASK_LOW * 1109838611) - 1;
    }

    public static int midBits(int value) {
        return value >>> SHIFT_BITS & MASK_MID * 1109366469;
    }

	public static int topBits(int value) {
		// Addition binds tighter than shift, so this is value >>> 12; for 0x12345 it gives 0x12.
		return value >>> 4 + 8;
	}

	public static int topBitsAlt(int value) {
		return value >>> 4 + 8;
	}

	public static int midBitsAlt(int value) {
		return value >>> SHIFT_BITS & MASK_MID * 1109366469;
	}

	public static int midBitsWide(int value) {
		return value >>> 4 & MASK_MID * 1109366469;
	}

	/**
	 * Throws so the class is used only through its static methods.
	 */
	BitPacking() throws Throwable {
		throw new Error();
	}

	public static int midBitsThird(int value) {
		return value >>> 4 & MASK_MID * 1109366469;
	}

    public static int lowIndexAlt(int value) {
        return (value & MASK_LOW * 1109838611) - 1;
    }

    public static int midBitsFourth(int value) {
        return value >>> SHIFT_BITS & MASK_MID * 1109366469;
    }

	public static int lowIndexWide(int value) {
		return (value & MASK_LOW * 1109838611) - 1;
	}

    static {
        MASK_LOW = (int) (Math.pow(2.0D, SHIFT_BITS) - 1.0D) * -1274366181;
        MASK_MID = (int) (Math.pow(2.0D, 8) - 1.0D) * -1838843891;
    }

    public static void logClientError(String message, Throwable error, byte guard) {
        Throwable cause = error;
        // A WrappedException with an empty message is unwrapped, so the log and callbacks get its
        // cause.
        if(error instanceof WrappedException && "".equals(error.getMessage())) {
            cause = error.getCause();
        }

        if(message == null) {
            client.logger.error("Client error", cause);
        } else {
            client.logger.error("Client error: {}", message, cause);
        }

        ClientHolder.client.getCallbacks().error(message, cause);
    }
}
