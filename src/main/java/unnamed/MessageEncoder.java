/*
 * Builds outgoing text packets from a mode and a text whose start may carry one colour or pattern
 * prefix and then one effect prefix, and maps short digit runs to palette colours. Each
 * buildTextPacket variant makes a packet on the client's socket stream and writes a zero byte
 * before remembering the buffer position. It then writes the mode, a colour code, an effect code,
 * any pattern bytes, the remaining text and, for one mode, an extra byte. Last, it passes
 * writeByteChecked2 the number of bytes written since that position. Pattern digits are decoded by
 * GzipDecompressor.decodeHexBytes. The local decode methods give the same base-36 results without
 * its guards, and the mapToPalette methods turn such 0–35 values into PALETTE entries. Every field
 * and method is static, and the constructor always throws.
 */
package unnamed;

public class MessageEncoder {

    /**
     * Caps palette-mapping input at 8 entries, the same size as the decoders' digit arrays, so any
     * decoded run fits.
     */
    static final int maxBytes = 8;
    /**
     * 36 entries indexed 0–35, exactly the range a single base-36 digit decodes to.
     */
    static final int[] PALETTE =
            new int[] { 16777215, 14942979, 16747520, 16772352, 32806, 2375822, 7547266, 16720268, 11884176, 5261772,
                    10724259, 13970688, 15693351, 16577588, 494960, 2208255, 10178454, 16756679, 13722276, 8105443,
                    16751190, 2543274, 7591918, 10246609, 10021057, 11894492, 2894892, 9699842, 6371605, 13680896,
                    4882723, 14504, 8388736, 14025328, 10682978, 4004472 };
    static Font3 sharedCache;

    /**
     * Builds a text {@link Packet}: the mode, a colour code and an effect code taken from the
     * text's prefixes, any pattern bytes, the remaining text and, for one mode, an extra byte.
     *
     * @param mode the mode byte written after the leading byte
     * @param text the text, possibly starting with colour and effect prefixes
     * @param collationOrder unused
     * @param modeArgument written only when the mode matches {@code OrientationType.TYPE_THREE}
     * @return the built {@link Packet}
     */
public static NodePool buildTextPacket(final int mode, String text, CollationOrder collationOrder, final int modeArgument) {
      // Each call makes a new packet bound to the client connection's socket stream, and every
      // write below goes into packet.buffer in order.
      NodePool packet = NodePool.create(TileKind.CHAT_MESSAGE, client.connection.socketStream);

      // Written before the position is recorded, so this zero byte is not counted in the size
      // written at the end.
      PacketBuffer2.writeByteStatic(packet.buffer, 0, (byte) 5);

      // Store the initial offset of the buffer for length calculation later
      int startOffset = packet.buffer.offset * -1275301079;

      // Write the mode
      PacketBuffer2.writeByteStatic(packet.buffer, mode, (byte) 124);

      // Stays null unless the pattern prefix is present and its digits decode.
      byte[] pattern = null;
      
      // 0 is both the default and the code for colourPrefix0, so text with no prefix and text with
      // that prefix encode the same colour.
      int colour = 0;
      
      // Prefixes are matched on a lowercased copy but cut from the original text, so the remainder
      // keeps its case. The chain stops at the first match, so at most one colour or pattern
      // prefix is taken.
      String lower = text.toLowerCase();
      if (lower.startsWith(Strings.colourPrefix0)) {
          colour = 0;
          text = text.substring(Strings.colourPrefix0.length());
      } else if (lower.startsWith(Strings.colourPrefix1)) {
          colour = 1;
          text = text.substring(Strings.colourPrefix1.length());
      } else if (lower.startsWith(Strings.colourPrefix2)) {
          colour = 2;
          text = text.substring(Strings.colourPrefix2.length());
      } else if (lower.startsWith(Strings.colourPrefix3)) {
          colour = 3;
          text = text.substring(Strings.colourPrefix3.length());
      } else if (lower.startsWith(Strings.colourPrefix4)) {
          colour = 4;
          text = text.substring(Strings.colourPrefix4.length());
      } else if (lower.startsWith(Strings.colourPrefix5)) {
          colour = 5;
          text = text.substring(Strings.colourPrefix5.length());
      } else if (lower.startsWith(Strings.colourPrefix6)) {
          colour = 6;
          text = text.substring(Strings.colourPrefix6.length());
      } else if (lower.startsWith(Strings.colourPrefix7)) {
          colour = 7;
          text = text.substring(Strings.colourPrefix7.length());
      } else if (lower.startsWith(Strings.colourPrefix8)) {
          colour = 8;
          text = text.substring(Strings.colourPrefix8.length());
      } else if (lower.startsWith(Strings.colourPrefix9)) {
          colour = 9;
          text = text.substring(Strings.colourPrefix9.length());
      } else if (lower.startsWith(Strings.colourPrefix10)) {
          colour = 10;
          text = text.substring(Strings.colourPrefix10.length());
      } else if (lower.startsWith(Strings.colourPrefix11)) {
          colour = 11;
          text = text.substring(Strings.colourPrefix11.length());
      } else if (lower.startsWith(Strings.colourPrefix12)) {
          colour = 12;
          text = text.substring(Strings.colourPrefix12.length());
      } else if (lower.startsWith(Strings.patternPrefix)) {
          // Pattern prefix followed by digits up to a ':'
          pattern = GzipDecompressor.decodeHexBytes(lower, -1336132449);
          if (pattern != null) {
              // Example: three digits give 15, and the eight-digit maximum gives 20, so pattern
              // codes 13–20 never coincide with the plain codes 0–12.
              colour = 12 + pattern.length; // The code grows with the number of pattern bytes
              // Each digit is one character, so the cut skips the prefix, the digits and the ':'.
              // For a prefix of length 5 and "a3:" it drops 8 characters.
              text = text.substring(Strings.patternPrefix.length() + pattern.length + 1);
          }
      }
      
      // Check for an effect prefix after the colour
      lower = text.toLowerCase();
      // Stays 0 when no effect prefix matches.
      int effect = 0;
      if (lower.startsWith(Strings.effectPrefix1)) {
          effect = 1;
          text = text.substring(Strings.effectPrefix1.length());
      } else if (lower.startsWith(Strings.effectPrefix2)) {
          effect = 2;
          text = text.substring(Strings.effectPrefix2.length());
      } else if (lower.startsWith(Strings.effectPrefix3)) {
          effect = 3;
          text = text.substring(Strings.effectPrefix3.length());
      } else if (lower.startsWith(Strings.effectPrefix4)) {
          effect = 4; 
          text = text.substring(Strings.effectPrefix4.length());
      } else if (lower.startsWith(Strings.effectPrefix5)) {
          effect = 5;
          text = text.substring(Strings.effectPrefix5.length());
      } 

      // Layout after the mode is colour, then effect, then the pattern bytes, whose count equals
      // colour minus 12 whenever colour is above 12.
      PacketBuffer2.writeByteStatic(packet.buffer, colour, (byte) 35);
      PacketBuffer2.writeByteStatic(packet.buffer, effect, (byte) 111);
      
      // If we have pattern bytes, write them now
      if (null != pattern) {
          // One byte per decoded digit, each between 0 and 35.
          for (int i = 0; i < pattern.length; i++)
              PacketBuffer2.writeByteStatic(packet.buffer, pattern[i], (byte) 63);
      }
      
      // Write the remaining text
      Threads.writeString(packet.buffer, text, (byte) 38);
      
      // modeArgument is written only when mode equals the byte TYPE_THREE yields, and other modes
      // ignore it.
      if (mode == OrientationType.TYPE_THREE.readByteValue((byte) 95)) {
          PacketBuffer2.writeByteStatic(packet.buffer, modeArgument, (byte) 52);
      }
      
      // Write the size of what was written since the start offset
      packet.buffer.writeByteChecked2(packet.buffer.offset * -1275301079 - startOffset, 518274467);
      
      // The size passed to writeByteChecked2 just before this counts from the mode byte on.
      // Example: with no pattern and another mode it is 3 plus whatever writeString wrote.
      return packet;
    }


    /**
     * Builds a text {@link Packet} like {@link #buildTextPacket}, with other check values.
     */
public static NodePool buildTextPacketB(final int mode, String text, CollationOrder collationOrder, final int modeArgument) {
      // Same steps and byte layout as buildTextPacket; only the trailing arguments passed to the
      // write helpers and the decoder check differ.
      NodePool packet = NodePool.create(TileKind.CHAT_MESSAGE, client.connection.socketStream);

      // As in buildTextPacket, this zero byte comes before the recorded position and is left out
      // of the size.
      PacketBuffer2.writeByteStatic(packet.buffer, 0, (byte) 28);

      // Store the initial offset of the buffer for length calculation later
      int startOffset = packet.buffer.offset * -1275301079;

      // Write the mode
      PacketBuffer2.writeByteStatic(packet.buffer, mode, (byte) 111);

      byte[] pattern = null;
      
      int colour = 0;
      
      String lower = text.toLowerCase();
      if (lower.startsWith(Strings.colourPrefix0)) {
          colour = 0;
          text = text.substring(Strings.colourPrefix0.length());
      } else if (lower.startsWith(Strings.colourPrefix1)) {
          colour = 1;
          text = text.substring(Strings.colourPrefix1.length());
      } else if (lower.startsWith(Strings.colourPrefix2)) {
          colour = 2;
          text = text.substring(Strings.colourPrefix2.length());
      } else if (lower.startsWith(Strings.colourPrefix3)) {
          colour = 3;
          text = text.substring(Strings.colourPrefix3.length());
      } else if (lower.startsWith(Strings.colourPrefix4)) {
          colour = 4;
          text = text.substring(Strings.colourPrefix4.length());
      } else if (lower.startsWith(Strings.colourPrefix5)) {
          colour = 5;
          text = text.substring(Strings.colourPrefix5.length());
      } else if (lower.startsWith(Strings.colourPrefix6)) {
          colour = 6;
          text = text.substring(Strings.colourPrefix6.length());
      } else if (lower.startsWith(Strings.colourPrefix7)) {
          colour = 7;
          text = text.substring(Strings.colourPrefix7.length());
      } else if (lower.startsWith(Strings.colourPrefix8)) {
          colour = 8;
          text = text.substring(Strings.colourPrefix8.length());
      } else if (lower.startsWith(Strings.colourPrefix9)) {
          colour = 9;
          text = text.substring(Strings.colourPrefix9.length());
      } else if (lower.startsWith(Strings.colourPrefix10)) {
          colour = 10;
          text = text.substring(Strings.colourPrefix10.length());
      } else if (lower.startsWith(Strings.colourPrefix11)) {
          colour = 11;
          text = text.substring(Strings.colourPrefix11.length());
      } else if (lower.startsWith(Strings.colourPrefix12)) {
          colour = 12;
          text = text.substring(Strings.colourPrefix12.length());
      } else if (lower.startsWith(Strings.patternPrefix)) {
          // Pattern prefix followed by digits up to a ':'
          pattern = GzipDecompressor.decodeHexBytes(lower, -1280187881);
          // The check -1280187881 passed to the decoder is also below -1023999147, so a bad digit
          // run gives null here rather than an exception.
          if (pattern != null) {
              colour = 12 + pattern.length; // The code grows with the number of pattern bytes
              text = text.substring(Strings.patternPrefix.length() + pattern.length + 1);
          }
      }
      
      // Check for an effect prefix after the colour
      lower = text.toLowerCase();
      int effect = 0;
      if (lower.startsWith(Strings.effectPrefix1)) {
          effect = 1;
          text = text.substring(Strings.effectPrefix1.length());
      } else if (lower.startsWith(Strings.effectPrefix2)) {
          effect = 2;
          text = text.substring(Strings.effectPrefix2.length());
      } else if (lower.startsWith(Strings.effectPrefix3)) {
          effect = 3;
          text = text.substring(Strings.effectPrefix3.length());
      } else if (lower.startsWith(Strings.effectPrefix4)) {
          effect = 4; 
          text = text.substring(Strings.effectPrefix4.length());
      } else if (lower.startsWith(Strings.effectPrefix5)) {
          effect = 5;
          text = text.substring(Strings.effectPrefix5.length());
      } 

      // Colour then effect, the same order buildTextPacket uses.
      PacketBuffer2.writeByteStatic(packet.buffer, colour, (byte) 117);
      PacketBuffer2.writeByteStatic(packet.buffer, effect, (byte) 122);
      
      // If we have pattern bytes, write them now
      if (null != pattern) {
          for (int i = 0; i < pattern.length; i++)
              PacketBuffer2.writeByteStatic(packet.buffer, pattern[i], (byte) 95);
      }
      
      // Write the remaining text
      Threads.writeString(packet.buffer, text, (byte) 32);
      
      // Here too the extra byte depends only on mode matching TYPE_THREE.
      if (mode == OrientationType.TYPE_THREE.readByteValue((byte) 48)) {
          PacketBuffer2.writeByteStatic(packet.buffer, modeArgument, (byte) 59);
      }
      
      // Write the size of what was written since the start offset
      packet.buffer.writeByteChecked2(packet.buffer.offset * -1275301079 - startOffset, 260763113);
      
      return packet;
    }

    /**
     * Same scan as decodeHexBytes without the check guards. ch - 87 maps 'a' (97) to 10 and 'z'
     * (122) to 35.
     */
    static byte[] decodeColonDigits(String text) {
        int prefixLength = Strings.patternPrefix.length();
        byte[] digits = new byte[8];
        int count = 0;
        while (true) {
            int index = count + prefixLength;
            if (index >= text.length()) {
                return null;
            }
            char ch = text.charAt(index);
            if (ch == ':') {
                // A ':' straight after the prefix yields no digits, and the result is null, never
                // an empty array.
                if (count == 0) {
                    return null;
                }
                byte[] result = new byte[count];
                System.arraycopy(digits, 0, result, 0, count);
                return result;
            }
            // A ninth character that is not ':' means the run is longer than 8, so null.
            if (count == digits.length) {
                return null;
            }
            char value;
            if (ch >= '0' && ch <= '9') {
                value = (char) (ch - 48);
            } else if (ch >= 'a' && ch <= 'z') {
                value = (char) (ch - 87);
            } else {
                return null; // Invalid character
            }
            digits[count++] = (byte) value;
        }
    }

    /**
     * Gives the same results as decodeColonDigits, written as ch - 'a' + 10. 'A'–'Z' return null,
     * so callers must lowercase first.
     */
    static byte[] decodeColonBase36(String text) {
        int prefixLength = Strings.patternPrefix.length();
        byte[] digits = new byte[8];
        int count = 0;
        while (true) {
            int index = count + prefixLength;
            if (index >= text.length()) {
                return null;
            }
            char ch = text.charAt(index);
            if (ch == ':') {
                if (count == 0) {
                    return null;
                }
                byte[] result = new byte[count];
                System.arraycopy(digits, 0, result, 0, count);
                return result;
            }
            if (count == digits.length) {
                return null;
            }
            char value;
            if (ch >= '0' && ch <= '9') { // ASCII 0-9
                value = (char) (ch - '0');
            } else if (ch >= 'a' && ch <= 'z') { // Lowercase letters
                value = (char) (ch - 'a' + 10);
            } else {
                return null; // Invalid character
            }
            digits[count++] = (byte) value;
        }
    }

    /**
     * Same behaviour as decodeColonDigits: up to 8 base-36 digits after the pattern prefix, ended
     * by ':', else null.
     */
    static byte[] decodeBase36Key(String text) {
        int prefixLength = Strings.patternPrefix.length();
        byte[] digits = new byte[8];
        int count = 0;
        while (true) {
            int index = count + prefixLength;
            if (index >= text.length()) {
                return null;
            }
            char ch = text.charAt(index);
            if (ch == ':') {
                if (count == 0) {
                    return null;
                }
                byte[] result = new byte[count];
                System.arraycopy(digits, 0, result, 0, count);
                return result;
            }
            if (count == digits.length) {
                return null;
            }
            char value;
            if (ch >= '0' && ch <= '9') {
                value = (char) (ch - '0');
            } else if (ch >= 'a' && ch <= 'z') {
                value = (char) (ch - 87);
            } else {
                return null; // Invalid character
            }
            digits[count++] = (byte) value;
        }
    }

    /**
     * Returns whether the editor is editable.
     */
public static boolean isFlagged(TextEditor editor) {
      // For a non-null editor the result is read straight from its editable field.
      return editor == null ? editor.isEditable(0) :
              editor.editable;
    }


    /**
     * Maps up to {@code maxBytes} palette indices to their colours, or returns null
     * when the input is null, empty, too long or holds an index outside the palette.
     */
public static int[] mapToPalette(byte[] indices) {
      // Rejects null, empty and longer-than-maxBytes input before allocating the result.
      if (null != indices && !(indices.length == 0) && !(indices.length > maxBytes)) {
          int[] colours = new int[indices.length];
          for (int i = 0; i < indices.length; i++) {
              // Bytes are signed, so stored values above 127 arrive negative and fail the first
              // test, while 36 and above fall past the palette. One bad entry discards the whole
              // result.
              if (indices[i] < 0 || indices[i] >= PALETTE.length)
                  return null;
              colours[i] = PALETTE[indices[i]];
          }
          return colours;
      }
      return null;
  }


/**
 * Same mapping and rejections as mapToPalette.
 */
public static int[] mapToPaletteB(byte[] bytes) {
      if (null != bytes && !(bytes.length == 0) && !(bytes.length > maxBytes)) {
          int[] colours = new int[bytes.length];
          for (int i = 0; i < bytes.length; i++) {
              if (bytes[i] < 0 || bytes[i] >= PALETTE.length)
                  return null;
              colours[i] = PALETTE[bytes[i]];
          }
          return colours;
      }
      return null;
  }


    /**
     * Builds a text {@link Packet} like {@link #buildTextPacket}, with other check values.
     */
public static NodePool buildTextPacketC(final int mode, String text, CollationOrder collationOrder, final int modeArgument) {
      // Third copy of the builder, matching buildTextPacket except for the byte arguments.
      // decodeHexBytes gets -1860675559, again below -1023999147.
      NodePool packet = NodePool.create(TileKind.CHAT_MESSAGE, client.connection.socketStream);

      PacketBuffer2.writeByteStatic(packet.buffer, 0, (byte) 111);

      // Store the initial offset of the buffer for length calculation later
      int startOffset = packet.buffer.offset * -1275301079;

      // Write the mode
      PacketBuffer2.writeByteStatic(packet.buffer, mode, (byte) 59);

      byte[] pattern = null;
      
      int colour = 0;
      
      String lower = text.toLowerCase();
      if (lower.startsWith(Strings.colourPrefix0)) {
          colour = 0;
          text = text.substring(Strings.colourPrefix0.length());
      } else if (lower.startsWith(Strings.colourPrefix1)) {
          colour = 1;
          text = text.substring(Strings.colourPrefix1.length());
      } else if (lower.startsWith(Strings.colourPrefix2)) {
          colour = 2;
          text = text.substring(Strings.colourPrefix2.length());
      } else if (lower.startsWith(Strings.colourPrefix3)) {
          colour = 3;
          text = text.substring(Strings.colourPrefix3.length());
      } else if (lower.startsWith(Strings.colourPrefix4)) {
          colour = 4;
          text = text.substring(Strings.colourPrefix4.length());
      } else if (lower.startsWith(Strings.colourPrefix5)) {
          colour = 5;
          text = text.substring(Strings.colourPrefix5.length());
      } else if (lower.startsWith(Strings.colourPrefix6)) {
          colour = 6;
          text = text.substring(Strings.colourPrefix6.length());
      } else if (lower.startsWith(Strings.colourPrefix7)) {
          colour = 7;
          text = text.substring(Strings.colourPrefix7.length());
      } else if (lower.startsWith(Strings.colourPrefix8)) {
          colour = 8;
          text = text.substring(Strings.colourPrefix8.length());
      } else if (lower.startsWith(Strings.colourPrefix9)) {
          colour = 9;
          text = text.substring(Strings.colourPrefix9.length());
      } else if (lower.startsWith(Strings.colourPrefix10)) {
          colour = 10;
          text = text.substring(Strings.colourPrefix10.length());
      } else if (lower.startsWith(Strings.colourPrefix11)) {
          colour = 11;
          text = text.substring(Strings.colourPrefix11.length());
      } else if (lower.startsWith(Strings.colourPrefix12)) {
          colour = 12;
          text = text.substring(Strings.colourPrefix12.length());
      } else if (lower.startsWith(Strings.patternPrefix)) {
          // Pattern prefix followed by digits up to a ':'
          pattern = GzipDecompressor.decodeHexBytes(lower, -1860675559);
          // On a null decode the prefix stays in the text and the colour code stays 0.
          if (pattern != null) {
              colour = 12 + pattern.length; // The code grows with the number of pattern bytes
              text = text.substring(Strings.patternPrefix.length() + pattern.length + 1);
          }
      }
      
      // Check for an effect prefix after the colour
      lower = text.toLowerCase();
      int effect = 0;
      if (lower.startsWith(Strings.effectPrefix1)) {
          effect = 1;
          text = text.substring(Strings.effectPrefix1.length());
      } else if (lower.startsWith(Strings.effectPrefix2)) {
          effect = 2;
          text = text.substring(Strings.effectPrefix2.length());
      } else if (lower.startsWith(Strings.effectPrefix3)) {
          effect = 3;
          text = text.substring(Strings.effectPrefix3.length());
      } else if (lower.startsWith(Strings.effectPrefix4)) {
          effect = 4; 
          text = text.substring(Strings.effectPrefix4.length());
      } else if (lower.startsWith(Strings.effectPrefix5)) {
          effect = 5;
          text = text.substring(Strings.effectPrefix5.length());
      } 

      // Colour, effect and pattern bytes follow the mode in the same order as the other builders.
      PacketBuffer2.writeByteStatic(packet.buffer, colour, (byte) 113);
      PacketBuffer2.writeByteStatic(packet.buffer, effect, (byte) 38);
      
      // If we have pattern bytes, write them now
      if (null != pattern) {
          for (int i = 0; i < pattern.length; i++)
              PacketBuffer2.writeByteStatic(packet.buffer, pattern[i], (byte) 54);
      }
      
      // Write the remaining text
      Threads.writeString(packet.buffer, text, (byte) 39);
      
      if (mode == OrientationType.TYPE_THREE.readByteValue((byte) 19)) {
          PacketBuffer2.writeByteStatic(packet.buffer, modeArgument, (byte) 48);
      }
      
      // Write the size of what was written since the start offset
      packet.buffer.writeByteChecked2(packet.buffer.offset * -1275301079 - startOffset, -583466639);
      
      return packet;
    }

    /**
     * Mixes the '0' and 87 forms of the base-36 mapping; the results match the other decoders.
     */
    static byte[] decodeColonMixed(String text) {
        int prefixLength = Strings.patternPrefix.length();
        byte[] digits = new byte[8];
        int count = 0;
        while (true) {
            int index = count + prefixLength;
            if (index >= text.length()) {
                return null;
            }
            char ch = text.charAt(index);
            if (ch == ':') {
                if (count == 0) {
                    return null;
                }
                byte[] result = new byte[count];
                System.arraycopy(digits, 0, result, 0, count);
                return result;
            }
            if (count == digits.length) {
                return null;
            }
            char value;
            if (ch >= '0' && ch <= '9') {
                value = (char) (ch - '0');
            } else if (ch >= 'a' && ch <= 'z') {
                value = (char) (ch - 87);
            } else {
                return null; // Invalid character
            }
            digits[count++] = (byte) value;
        }
    }

    /**
     * Same as mapToPalette, with the rejecting branch written as an explicit else.
     */
    public static int[] mapToPaletteC(byte[] indices) {
        if (null != indices && !(indices.length == 0) && !(indices.length > maxBytes)) {
            int[] colours = new int[indices.length];
            for (int i = 0; i < indices.length; i++) {
                if (indices[i] < 0 || indices[i] >= PALETTE.length)
                    return null;
                colours[i] = PALETTE[indices[i]];
            }
            return colours;
        } else {
            return null;
        }
    }

    /**
     * Always throws Error, so no instance can be made and the class is used only through its
     * static members.
     */
    MessageEncoder() throws Throwable {
         throw new Error();
     }
}
