package unnamed;

/**
 * Static text encoders; the constructor always throws.
 */
public class UrlEncoder {
    public static ObjectDefinition2 resolveHandle(PlayerAppearance appearance, int index) {
        if (appearance == null) {
            appearance.getKitItemBody(index);
        }
        // The index is shifted down by 256 before lookup, so index 256 becomes 0.
        return GroundItem.getHeaderObject(index - 256, -1823386896);
    }

    public static String encodeEscaped(CharSequence text) {
        int length = text.length(); // Get the length of the input string
        StringBuilder builder = new StringBuilder(length); // Initialize a StringBuilder for the encoded result
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i); // Get the current character
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                    || ('.' == ch || ch == '-' || ch == '*' || ch == '_')) { // Check if the character is allowed
                builder.append(ch); // Append allowed characters as-is
            } else if (' ' == ch) {
                builder.append('+');
            } else {
                byte value = Palette.charToByte(ch, (byte) 1); // Get the byte value of the character
                builder.append('%');
                int high = value >> 4 & 0xF; // Get the high nibble of the byte
                if (high >= 10) {
                    builder.append((char)(high + 55));
                } else {
                    builder.append((char)('0' + high));  // Append the numeric representation of the high nibble
                }
                int low = value & 0xF; // Get the low nibble of the byte
                if (low >= 10) {
                    builder.append((char)(low + 55));
                } else {
                    builder.append((char) ('0' + low));
                }
            }
        }
        return builder.toString(); // Return the fully encoded string
    }

    /**
     * Form-style escaping: listed characters pass through, space becomes '+', and anything else
     * becomes '%' plus two hex digits of the byte from Palette.charToByte.
     */
    public static String encodeUrl(CharSequence text) {
        int length = text.length(); // Get the length of the input string
        StringBuilder builder = new StringBuilder(length); // Initialize a StringBuilder for the encoded result
        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i); // Get the current character
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                    || ('.' == ch || ch == '-' || ch == '*' || ch == '_')) { // Check if the character is allowed
                builder.append(ch); // Append allowed characters as-is
            } else if (' ' == ch) { // Special case for space
                builder.append('+'); // Convert space to "+"
            } else {
                // Each character is escaped as exactly one byte, so every escape is three
                // characters long.
                byte value = Palette.charToByte(ch, (byte) 1); // Get the byte value of the character
                builder.append('%'); // Append the "%"
                // The byte is sign-extended by the shift, but the & 0xF mask keeps only the
                // nibble. For example, byte -1 gives high 15 and low 15.
                int high = value >> 4 & 0xF; // Get the high nibble of the byte
                if (high >= 10) { // If the high nibble is a letter
                    // 10 + 55 = 65 is 'A', so nibbles 10 to 15 become upper-case 'A' to 'F'.
                    builder.append((char)(high + 55)); // Append the character representing the high nibble
                } else {
                    builder.append((char)('0' + high));
                }
                int low = value & 0xF; // Get the low nibble of the byte
                if (low >= 10) { // If the low nibble is a letter
                    builder.append((char)(low + 55)); // Append the character representing the low nibble
                } else {
                    builder.append((char) ('0' + low));
                }
            }
        }
        return builder.toString(); // Return the fully encoded string
    }

    /**
     * Always throws, so the class is never instantiated.
     */
    UrlEncoder() throws Throwable {
        throw new Error();
    }
}
