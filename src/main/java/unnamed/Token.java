/*
 * Seven shared Token instances are built at class load, each keeping its ordinal 0 to 6 multiplied
 * by a fixed constant; static helpers count a text buffer's characters, copy matrix values and
 * decide whether a character is permitted.
 */
package unnamed;

public class Token {

	static FileGroup handler;
	public static final Token THIRD;
	public static final Token MIDDLE;
	public static final Token SECOND;
	public static final Token ZERO = new Token(0);
	public static final Token NONE;
	public static final Token FIFTH;
	public static final Token FRONT;
	public static final int COUNT = 7;
	public static int[] buffer;
	static {
		FRONT = new Token(1);
		SECOND = new Token(2);
		THIRD = new Token(3);
		MIDDLE = new Token(4);
		FIFTH = new Token(5);
		NONE = new Token(6);
		buffer = null;
	}
	public final int code;
	static int counter;
	public static final int SIZE_LIMIT = 72;

	Token(int generatedValue) {
		// The multiplication wraps on int overflow, so code holds the product rather than the
		// ordinal; only ZERO keeps a code of 0.
		generatedValue *= -2063452911;
		code = generatedValue;
	}
	
	public static int sizeOf(TextBuffer textBuffer) {
		return textBuffer.chars.size();
	}

	public static void copyBlock(Matrix4 dest, Matrix4 src) {
		// Both arrays need at least 16 elements or arraycopy throws IndexOutOfBoundsException.
		System.arraycopy(src.values, 0, dest.values, 0, 16);
	}
	
	public static boolean isAllowedChar(char c, int i) {
        try {
            // printable ASCII
            if (c >= ' ') {
            	if (i == -384235693)
            		throw new IllegalStateException();
            	if (c < '\u007f')
            		return true;
            	if (i == -384235693)
            		throw new IllegalStateException();
            }
            // C1 control range
            if (c > '\u007f') {
            	if (i == -384235693)
            		throw new IllegalStateException();
            	if (c < '\u00a0')
            		return true;
            	if (i == -384235693)
            		throw new IllegalStateException();
            }
            if (c <= '\u00a0' || c > '\u00ff') {
            	if ('\0' != c) {
            		if (i == -384235693)
            			throw new IllegalStateException();
            		// characters outside Latin-1 are allowed only when listed in the table
            		char[] allowedChars = TextCharset.cp1252Chars;
            		for (int index = 0; index < allowedChars.length; index++) {
            			if (i == -384235693)
            				throw new IllegalStateException();
            			if (allowedChars[index] == c) {
            				if (i == -384235693)
            					throw new IllegalStateException();
            				return true;
            			}
            		}
            	}
            	return false;
            }
            if (i == -384235693)
            	throw new IllegalStateException();
            return true;
        } catch (RuntimeException runtimeexception) {
            // Any RuntimeException, including those thrown when i equals that constant, is
            // rethrown wrapped with a fixed label.
            throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("hu.aj(").append(')').toString());
	}
	}

}
