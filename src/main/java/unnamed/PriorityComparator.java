/*
 * Orders FriendEntry objects by slot price multiplied by -1391958347, so the order follows that
 * product. compare, compareRaw and compareRawAlt all call comparePriority, and the two direct
 * variants repeat its rule without the guard argument. The class also holds a null-tolerant point
 * counter for SoundEnvelope and a date check built on Calendar.
 */
package unnamed;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

final class PriorityComparator implements Comparator {
   static final int LIMIT = 1002;
   public static final int NONE = 0;

   public boolean sameReferenceTest(Object obj) {
      return super.equals(obj);
   }

   /**
    * Returns -1, 0 or 1; for example, products of 4 and 9 give -1. On the less-than and equal
    * paths, the last argument must exceed 1661805988, and all three callers here pass larger
    * values. A null slot throws NullPointerException, which is wrapped.
    */
   int comparePriority(FriendEntry a, FriendEntry b, int unused) {
      try {
         int result;
         if (-1391958347 * a.slot.price < b.slot.price * -1391958347) {
            if (unused <= 1661805988) {
               throw new IllegalStateException();
            }
            result = -1;
         } else if (-1391958347 * b.slot.price == a.slot.price * -1391958347) {
            if (unused <= 1661805988) {
               throw new IllegalStateException();
            }
            result = 0;
         } else {
            result = 1;
         }
         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pt.ap(" + ')');
      }
   }

   public boolean sameReferenceCheck(Object obj) {
      return super.equals(obj);
   }

   public static int countItems(SoundEnvelope envelope) {
      // A missing points array counts as 0 rather than throwing.
      return envelope.points == null ? 0 : envelope.points.length;
   }

   int comparePriorityTernary(FriendEntry a, FriendEntry b) {
      return -1391958347 * a.slot.price < b.slot.price * -1391958347 ? -1 : (-1391958347 * b.slot.price == a.slot.price * -1391958347 ? 0 : 1);
   }

   public int compareRaw(Object a, Object b) {
      return this.comparePriority((FriendEntry) a, (FriendEntry) b, 1834596028);
   }

   public int compareRawAlt(Object a, Object b) {
      return this.comparePriority((FriendEntry) a, (FriendEntry) b, 1821781329);
   }

   @Override
   public boolean equals(Object obj) {
      try {
         return super.equals(obj);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pt.equals(" + ')');
      }
   }

   @Override
   public int compare(Object a, Object b) {
      try {
         return this.comparePriority((FriendEntry) a, (FriendEntry) b, 2133499597);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pt.compare(" + ')');
      }
   }

   int comparePriorityDirect(FriendEntry a, FriendEntry b) {
      return -1391958347 * a.slot.price < b.slot.price * -1391958347 ? -1 : (-1391958347 * b.slot.price == a.slot.price * -1391958347 ? 0 : 1);
   }

   /**
    * Calendar field 2 is MONTH, 5 is DAY_OF_MONTH and 1 is YEAR. The reference is therefore the
    * first day of the first month of the year set on field 1, keeping the current time of day and
    * the default time zone. Date.after is strict, so the reference instant itself returns false.
    */
   static boolean isAfterEpoch(Date date, int unused) {
      try {
         Calendar calendar = Calendar.getInstance();
         calendar.set(2, 0);
         calendar.set(5, 1);
         calendar.set(1, 1900);
         Date epoch = calendar.getTime();
         return date.after(epoch);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pt.au(" + ')');
      }
   }
}
