/*
 * A single static parser that builds the value left to right, checking radix and overflow at every
 * digit.
 */
package unnamed;

/**
 * Parses text as a whole number.
 */
public class TextUtil {

	/**
	 * Parses text as an int in the given radix; with signed set, one leading '-' or '+' is
	 * allowed. Digits above 9 are letters in either case. Throws NumberFormatException for empty
	 * text, a character that is not a digit of the radix, or a value outside the int range.
	 */
	public static int countLines(CharSequence text, int radix, boolean signed, int guard) {
		boolean negative = false;
		boolean hasDigits = false;
		int value = 0;
		int length = text.length();
		for (int index = 0; index < length; ++index) {
			char c = text.charAt(index);
			// A sign counts only at index 0, so "--1" and "1-" throw, and a lone "-" throws at the
			// end because it has no digits.
			if (index == 0 && signed && (c == '-' || c == '+')) {
				negative = c == '-';
				continue;
			}

			int digit;
			if (c >= '0' && c <= '9') {
				digit = c - '0';
			} else if (c >= 'A' && c <= 'Z') {
				digit = c - 'A' + 10;
			} else if (c >= 'a' && c <= 'z') {
				digit = c - 'a' + 10;
			} else {
				throw new NumberFormatException();
			}
			// With a radix above 36 this never triggers, since letters stop at 35.
			if (digit >= radix) {
				throw new NumberFormatException();
			}

			// Negatives accumulate downward so the lowest int still fits.
			if (negative) {
				digit = -digit;
			}
			int next = value * radix + digit;
			// Dividing back catches wrap-around: in radix 10, 214748365 * 10 wraps, next / 10
			// differs from value, and it throws.
			if (next / radix != value) {
				throw new NumberFormatException();
			}
			value = next;
			hasDigits = true;
		}

		if (!hasDigits) {
			throw new NumberFormatException();
		}
		return value;
	}
}
