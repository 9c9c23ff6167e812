/*
 * Orders FriendEntry objects by display name using String.compareTo. Every comparison method here,
 * whatever its argument list, performs that same name comparison. The equality helpers fall back
 * to Object.equals. A static helper empties the four entry collections of an EntityRenderer.
 */
package unnamed;

import java.util.Comparator;

final class NameComparator implements Comparator {
   static int counter;
   static final int BUFFER_SIZE = 1024;
   static int[] nameBuffer;
   static final int PRIORITY = 5;

   @Override
   public boolean equals(Object obj) {
      try {
         return super.equals(obj);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pw.equals(" + ')');
      }
   }

   /**
    * compareTo is case-sensitive and compares UTF-16 code units, so "Bob" sorts before "alice". A
    * null display name on either side throws NullPointerException, which is wrapped.
    */
   int compareNamesWithByte(FriendEntry a, FriendEntry b, byte unused) {
      try {
         return a.getDisplayName(-1151408813).compareTo(b.getDisplayName(1545279232));
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pw.ap(" + ')');
      }
   }

   public boolean sameRefCheck(Object obj) {
      return super.equals(obj);
   }

   public boolean sameRefTest(Object obj) {
      return super.equals(obj);
   }

   @Override
   public int compare(Object a, Object b) {
      try {
         return this.compareNamesWithByte((FriendEntry) a, (FriendEntry) b, (byte) -25);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pw.compare(" + ')');
      }
   }

   int compareNamesDirect(FriendEntry a, FriendEntry b) {
      return a.getDisplayName(-58254371).compareTo(b.getDisplayName(-1346960796));
   }

   public int compareNamesRaw(Object a, Object b) {
      return this.compareNamesWithByte((FriendEntry) a, (FriendEntry) b, (byte) -39);
   }

   int compareNameKey(FriendEntry a, FriendEntry b) {
      return a.getDisplayName(-479670367).compareTo(b.getDisplayName(-124926213));
   }

   int compareNameSecondary(FriendEntry a, FriendEntry b) {
      return a.getDisplayName(-847329607).compareTo(b.getDisplayName(1033876436));
   }

   public int compareNamesAlt(Object a, Object b) {
      return this.compareNamesWithByte((FriendEntry) a, (FriendEntry) b, (byte) -39);
   }

   public static void resetSlots(MidiSynthesizer synth, int channel, int dummy) {
      if (synth == null) {
         synth.resetChannel(channel, channel);
      }

   }

   /**
    * Clears pending, active, expired and hidden in that order; renderer must not be null.
    */
   public static void releaseAll(EntityRenderer renderer) {
      renderer.pending.clear();
      renderer.active.clear();
      renderer.expired.clear();
      renderer.hidden.clear();
   }
}
