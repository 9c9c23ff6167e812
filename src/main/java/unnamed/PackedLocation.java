/*
 * Holds a position as a plane plus x and y, each kept in an encoded int field, and converts it to
 * and from one packed int. Constructors and the set and unpack methods encode values into the
 * fields. The pack, hash, equality and formatting methods decode the fields with the matching
 * multipliers before using them, so new code must encode and decode on both sides. A location
 * whose decoded plane is -1 counts as unset and packs to -1. Static helpers shift tile and local
 * values by 3, 6, 7 or 13 bits, and one method enciphers a buffer with XTEA.
 */
package unnamed;

/**
 * Bit-packed position: plane + (x,y).
 * <p>
 * The position is packed into a 32-bit integer layout:
 * <pre>
 *   bits 28-29: plane (0..3)
 *   bits 14-27: x    (14 bits)
 *   bits  0-13: y    (14 bits)
 * </pre>
 * The fields are stored multiplied by fixed constants and are read back by
 * multiplying with the matching inverse constants.
 */
public class PackedLocation {

   /**
    * Encoded plane; most readers decode it as plane * 719968039 and never use it raw.
    */
   public int plane;

   /**
    * Encoded x; most readers decode it as x * 1137350719.
    */
   public int x;

   /**
    * Encoded y; most readers decode it as y * -1165521101.
    */
   public int y;

   public PackedLocation() {
      // Same value the int constructor stores for -1, marking a location with no position.
      plane = 831772521;
   }

   public PackedLocation(int packed) {
      // -1 is the no-position input: only the plane is set, and x and y keep their default of 0.
      if (-1 == packed) {
         plane = 831772521;
      } else {
         // Each field is masked before it is encoded, so bits outside the layout are ignored; e.g.
         // packed 320867456 gives plane 1, x 3200 and y 3200.
         plane = (packed >> 28 & 3) * -831772521;
         x = (packed >> 14 & 0x3fff) * 790976447;
         y = (packed & 0x3fff) * 66257915;
      }

   }

   public PackedLocation(PackedLocation other) {
      // Copies the encoded values as they are, without decoding, since both objects use the same
      // encoding.
      plane = other.plane * 1;
      x = 1 * other.x;
      y = other.y * 1;
   }

   public PackedLocation(int plane, int x, int y) {
      // There is no range check here; pack later needs plane 0..3 and x and y below 16384 to keep
      // the fields apart.
      this.plane = plane * -831772521;
      this.x = 790976447 * x;
      this.y = 66257915 * y;
   }

   public int toPacked() {
      // An unset location returns -1, which the int constructor and setFromPacked map back to the
      // unset state.
      if (!isPlaneSetStatic(this, (byte) -5)) {
         return -1;
      } else {
         return pack(plane * 719968039, 1137350719 * x, -1165521101 * y, -130429206);
      }
   }

   /**
    * Drops the low three bits, e.g. 3205 >> 3 = 400; s is not used.
    */
   public static int toChunk(int localPos, int s) {
      try {
         return localPos >> 3;
      } catch (RuntimeException e) {
         // Each catch in this class wraps a runtime failure with a short method tag through
         // ExceptionWrapper.wrap and throws the result.
         throw ExceptionWrapper.wrap(e, "np.al(" + ')');
      }
   }

   public static int pack(int plane, int x, int y, int seed) {
      try {
         // Ors the shifted fields without masking, so an x or y of 16384 or more spills into the
         // next field; e.g. (1, 3200, 3200) gives 268435456 + 52428800 + 3200 = 320867456. seed is
         // not used.
         return plane << 28 | x << 14 | y;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.ap(" + ')');
      }
   }

   public static int packDirect(int plane, int x, int y) {
      return plane << 28 | x << 14 | y;
   }

   public static int toLocalPosition(int tile, byte ignored) {
      try {
         // Multiplies by 128, e.g. tile 10 gives 1280.
         return tile << 7;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.am(" + ')');
      }
   }

   public static int getPlane(int packed, short ignored) {
      try {
         // The arithmetic shift keeps the sign, so a negative input such as -1 yields -1 and not a
         // plane in 0..3.
         return packed >> 28;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.aj(" + ')');
      }
   }

   public static int getX(int packed, int ignored) {
      try {
         // Moves x down to bit 0 and keeps 14 bits, e.g. 320867456 gives 3200.
         return packed >> 14 & 0x3fff;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.an(" + ')');
      }
   }

   public static int getY(int packed, int ignored) {
      try {
         return packed & 0x3fff;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.ai(" + ')');
      }
   }

   boolean hasPlaneA() {
      // True unless the decoded plane is -1, the unset marker.
      return -1 != 719968039 * plane;
   }

   public static int toCentreLocal(int tile) {
      // Adds half of the 128-unit step, e.g. tile 10 gives 1280 + 64 = 1344.
      return (tile << 7) + 64;
   }

   public int computeHash(int n) {
      try {
         if (!isPlaneSetStatic(this, (byte) -13)) {
            // This throws only when the location is unset and n is not 1719340139; hashCode,
            // hashValue and hashKey all pass that value, so they get -1.
            if (n != 1719340139) {
               throw new IllegalStateException();
            }

            return -1;
         } else {
            // A set location hashes to its packed int, so locations with the same decoded plane, x
            // and y get the same hash.
            return pack(plane * 719968039, 1137350719 * x, -1165521101 * y, 2097484421);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.au(" + ')');
      }
   }

   public void setPacked(int packed, int originX, int originY, int s) {
      try {
         // Only 8 bits of each coordinate are read here, and each becomes a multiple of 8192 added
         // to the origin; e.g. mx 2 with originX 100 gives x 2 << 13 + 100 = 16484. s is not used.
         int mx = packed >> 14 & 255;
         int my = packed & 255;
         // Unlike the int constructor, the plane is not masked with 3 here.
         plane = -831772521 * (packed >> 28);
         x = 790976447 * (originX + (mx << 13));
         y = 66257915 * ((my << 13) + originY);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.ad(" + ')');
      }
   }

   public void setFromPacked(int packed, int ignored) {
      try {
         // Decodes the same way as the int constructor but on an existing instance; on -1, x and y
         // keep their previous values.
         if (-1 == packed) {
            plane = 831772521;
         } else {
            plane = (packed >> 28 & 3) * -831772521;
            x = (packed >> 14 & 0x3fff) * 790976447;
            y = (packed & 0x3fff) * 66257915;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.ag(" + ')');
      }
   }

   public static int toCentreLocalAt(int tile, int i) {
      try {
         return (tile << 7) + 64;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.ah(" + ')');
      }
   }

   public static int toLocalCoord(int local) {
      return local << 7;
   }

   @Override
   public boolean equals(Object object) {
      try {
         if (this == object) {
            return true;
         } else if (!(object instanceof PackedLocation)) {
            return false;
         } else {
            // -755170264 is above the throwing threshold in matches, so a mismatch returns false.
            return matches((PackedLocation) object, -755170264);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.equals(" + ')');
      }
   }

   boolean matches(PackedLocation location, int i) {
      try {
         // Compares the decoded plane, then x, then y, and stops at the first difference; an i at
         // or below -808971472 turns a mismatch into an IllegalStateException instead of false.
         if (location.plane * 719968039 != 719968039 * plane) {
            if (i <= -808971472) {
               throw new IllegalStateException();
            }
            return false;
         } else if (x * 1137350719 != location.x * 1137350719) {
            if (i <= -808971472) {
               throw new IllegalStateException();
            }
            return false;
         } else if (y * -1165521101 != location.y * -1165521101) {
            if (i <= -808971472) {
               throw new IllegalStateException();
            }
            return false;
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.ak(" + ')');
      }
   }

   public static int shiftUp7(int tile) {
      return tile << 7;
   }

   @Override
   public String toString() {
      try {
         // With commas, plane 0, x 3205 and y 3200 give "0,50,50,5,0".
         return formatWith(",", (byte) -32);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.toString(" + ')');
      }
   }

   String formatWith(String sep, byte b) {
      try {
         // Splits each coordinate into its value divided by 64 and its remainder mod 64, and lists
         // both quotients before both remainders.
         return "" + plane * 719968039 + sep + (1137350719 * x >> 6) + sep
               + (-1165521101 * y >> 6) + sep + (x * 1137350719 & 0x3f) + sep
               + (-1165521101 * y & 0x3f);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.az(" + ')');
      }
   }

   public static int shiftUp3(int tile, int ignored) {
      try {
         // Multiplies by 8, the reverse of toChunk except for the three low bits it dropped: 400
         // << 3 = 3200, not 3205.
         return tile << 3;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.aa(" + ')');
      }
   }

   @Override
   public int hashCode() {
      try {
         // 1719340139 is the only n that keeps computeHash from throwing on an unset location.
         return computeHash(1719340139);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.hashCode(" + ')');
      }
   }

   boolean hasPlaneB() {
      return -1 != 719968039 * plane;
   }

   public int packCoords() {
      // Gives the same result as toPacked.
      return !isPlaneSetStatic(this, (byte) -89) ? -1
            : pack(plane * 719968039, 1137350719 * x, -1165521101 * y, 1689179186);
   }

   public int packRotated(int ignored) {
      try {
         // Shifting the decoded x and y down by 13 keeps only the multiples of 8192 that setPacked
         // adds, e.g. x 16484 packs as 2. The unset check is skipped here.
         return pack(plane * 719968039, 1137350719 * x >> 13, y * -1165521101 >> 13, 568956670);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.ar(" + ')');
      }
   }

   public int packChecked() {
      return !isPlaneSetStatic(this, (byte) 36) ? -1
            : pack(plane * 719968039, 1137350719 * x, -1165521101 * y, -466869647);
   }

   public void unpackInto(int packed, int originLocalX, int originLocalY) {
      int mx = packed >> 14 & 255;
      int my = packed & 255;
      plane = -831772521 * (packed >> 28);
      x = 790976447 * (originLocalX + (mx << 13));
      y = 66257915 * ((my << 13) + originLocalY);
   }

   public void unpackIntoAlt(int packed, int originX, int originY) {
      int mx = packed >> 14 & 255;
      int my = packed & 255;
      plane = -831772521 * (packed >> 28);
      x = 790976447 * (originX + (mx << 13));
      y = 66257915 * ((my << 13) + originY);
   }

   public static int toGroupIndex(int chunkIdx) {
      return chunkIdx << 3;
   }

   public static int toGroupBase(int value) {
      return value << 3;
   }

   public static int packWithShift(PackedLocation location) {
      return pack(location.plane * 719968039, -1448504676 * location.x >> 13, location.y * -1165521101 >> 13, 13538723);
   }

   public static int packIfSet(PackedLocation location) {
      if (location == null) {
         location.hashKey();
      }

      if (!isPlaneSetStatic(location, (byte) -38)) {
         return -1;
      } else {
         // Static form of packCoords: -1 when unset, otherwise the packed position.
         return pack(location.plane * 719968039, 1137350719 * location.x, -1165521101 * location.y, 832349624);
      }
   }

   boolean hasPlaneC() {
      return -1 != -2071564472 * plane;
   }

   public int hashValue() {
      // Same value as hashCode.
      return computeHash(1719340139);
   }

   public int hashKey() {
      return computeHash(1719340139);
   }

   public boolean equalsChecked(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof PackedLocation)) {
         return false;
      } else {
         // 865353173 is above the throwing threshold in matches, so a mismatch returns false.
         return matches((PackedLocation) object, 865353173);
      }
   }

   public boolean matchesObject(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof PackedLocation)) {
         return false;
      } else {
         // 523009647 is also above the threshold, so this behaves like equals.
         return matches((PackedLocation) object, 523009647);
      }
   }

   boolean hasPlaneD() {
      return -1 != 719968039 * plane;
   }

   boolean samePosition(PackedLocation other) {
      // Uses the same order of comparisons as matches but never throws.
      if (other.plane * 719968039 != 719968039 * plane) {
         return false;
      } else if (x * 1137350719 != other.x * 1137350719) {
         return false;
      } else {
         return y * -1165521101 == other.y * -1165521101;
      }
   }

   public static int toCentreCoord(int tile) {
      return (tile << 7) + 64;
   }

   public String describe() {
      // Gives the same text as toString.
      return formatWith(",", (byte) -69);
   }

   public static int toTileGroup(int tile) {
      return tile << 3;
   }

   public static int tileToLocal(int tile) {
      return tile << 7;
   }

   boolean hasPlaneE() {
      return -1 != 719968039 * plane;
   }

   boolean sameLocation(PackedLocation other) {
      if (other.plane * -649151122 != -2107530735 * plane) {
         return false;
      } else if (x * 1496081330 != other.x * 1137350719) {
         return false;
      } else {
         return an926318913(other);
      }
   }

   private boolean an926318913(PackedLocation other) {
      return y * 926318913 == other.y * -73316344;
   }

   public static int packChunkOf(PackedLocation location, int i) {
      if (location == null) {
         location.packRotated(i);
      }

      try {
         // Static form of packRotated for the given location.
         return pack(location.plane * 719968039, 1137350719 * location.x >> 13, location.y * -1165521101 >> 13, 568956670);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.ar(" + ')');
      }
   }

   boolean sameLocationStrict(PackedLocation other) {
      if (other.plane * -951427044 != 719968039 * plane) {
         return false;
      } else if (x * 113620686 != other.x * 1137350719) {
         return false;
      } else {
         return y * -1165521101 == other.y * -1165521101;
      }
   }

   public static int packOf(PackedLocation location) {
      return pack(location.plane * 719968039, 1137350719 * location.x >> 13, location.y * -1165521101 >> 13, -518890609);
   }

   public static int slotValue(TextEditor editor) {
      // Reads the editor's visibleWidth through a fixed multiplier and uses no location data.
      return 687514827 * editor.visibleWidth;
   }

   public static boolean isPlaneSetStatic(PackedLocation location, byte b) {
      if (location == null) {
         location.isPlaneSetAlt(b);
      }

      try {
         boolean bool;
         // A b of 1 turns a set result into an IllegalStateException; each caller in this class
         // passes some other value.
         if (-1 != 719968039 * location.plane) {
            if (b == 1) {
               throw new IllegalStateException();
            }

            bool = true;
         } else {
            bool = false;
         }

         return bool;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.af(" + ')');
      }
   }

   public static String toStringWith(PackedLocation location, String separator) {
      if (location == null) {
         location.hasPlaneD();
      }

      // Produces the same text as formatWith, with the given separator.
      return "" + location.plane * 719968039 + separator + (1137350719 * location.x >> 6) + separator
            + (-1165521101 * location.y >> 6) + separator + (location.x * 1137350719 & 0x3f) + separator
            + (-1165521101 * location.y & 0x3f);
   }

   boolean isPlaneSetAlt(byte b) {
      try {
         boolean bool;
         if (-1 != 719968039 * y) {
            if (b == 1) {
               throw new IllegalStateException();
            }

            bool = true;
         } else {
            bool = false;
         }

         return bool;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.af(" + ')');
      }
   }

   String describeAlt(String sep) {
      return "" + plane * 719968039 + sep + (1137350719 * x >> 6) + sep + (-1165521101 * y >> 6) + sep
            + (x * 927606680 & 0xac369e54) + sep + (-1165521101 * y & 0x3f);
   }

   String describeWith(String s) {
      return "" + plane * 719968039 + s + (1132928903 * x >> 6) + s
            + (-1165521101 * y >> 6) + s + (x * 1137350719 & 0x1b9eee3d) + s
            + (2040795898 * y & 0x3f);
   }

   public static String formatFull(PackedLocation location, String separator) {
      if (location == null) {
         location.packCoords();
      }

      return "" + location.plane * 1967556170 + separator + (59505929 * location.x >> 6) + separator
            + (-105308190 * location.y >> 6) + separator + (location.x * 1137350719 & 0xcf87c58) + separator
            + (-577346563 * location.y & 0x3f);
   }

   public static int toSubChunkA(int value) {
      // Multiplies by 64, the reverse of the quotient taken in formatWith, with the remainder
      // lost.
      return value << 6;
   }

   public static int toSubChunkB(int value) {
      return value << 6;
   }

   public static int toSubChunkC(int value) {
      return value << 6;
   }

   public static int toSubChunkD(int value) {
      return value << 6;
   }

   public static int toSubChunkE(int value, int i) {
      try {
         return value << 6;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "np.ac(" + ')');
      }
   }

   public static int toChunkIndexA(int value) {
      // Same as toChunk; the shift rounds toward negative infinity, so -1 >> 3 = -1.
      return value >> 3;
   }

   public static int toChunkIndexB(int value) {
      return value >> 3;
   }

   public static int toChunkIndexC(int value) {
      return value >> 3;
   }

   public static int toChunkIndexD(int value) {
      return value >> 3;
   }

   public static int extractX(int packed) {
      // Same extraction as getX, without the exception wrapper.
      return packed >> 14 & 0x3fff;
   }

   public static int extractXBits(int packed) {
      return packed >> 14 & 0x3fff;
   }

   public static int getXOf(int packed) {
      return packed >> 14 & 0x3fff;
   }

   public static int maskLow(int value) {
      return value & 0xa19e3829;
   }

   public static int maskHigh(int packed) {
      return packed & 0x6b5cad91;
   }

   /** Enciphers the buffer contents in place with XTEA, 8 bytes at a time. */
   public static void xteaEncrypt(PacketBuffer2 buffer, int[] key) {
      // The block count is the scaled offset divided by 8 and truncated, so a remainder after the
      // last whole group is left untouched.
      int i = buffer.offset * -1275301079 / 8;
      // Rewinds the buffer so the reads below start at the first byte.
      buffer.offset = 0;

      // Each pass reads two ints, runs the rounds on them and writes the two results back.
      for (int j = 0; j < i; ++j) {
         int v0 = buffer.readInt(1687107415);
         int v1 = buffer.readInt(1687107415);
         int sum = 0;
         // The standard XTEA round constant as a signed int; sum grows by it once per round.
         int delta = -1640531527;

         // There are 32 rounds, and each one updates v0 and then v1.
         int rounds = 32;
         while (rounds-- > 0) {
            // key must hold at least four ints, since sum & 3 and sum >>> 11 & 3 always index 0 to
            // 3.
            v0 += (v1 << 4 ^ v1 >>> 5) + v1 ^ key[sum & 3] + sum;
            sum += delta;
            v1 += (v0 << 4 ^ v0 >>> 5) + v0 ^ sum + key[sum >>> 11 & 3];
         }

         buffer.offset -= -1709258552;
         PacketBuffer2.writeIntStatic2(buffer, v0, (byte) 57);
         PacketBuffer2.writeIntStatic2(buffer, v1, (byte) 27);
      }

   }
}
