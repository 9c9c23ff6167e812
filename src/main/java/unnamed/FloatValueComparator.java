/*
 * Orders map entries by their Float values from largest to smallest, and every compare method here
 * compares the second entry's value against the first. Beside the comparator sit static helpers: a
 * weighted sum of a point with four matrix fields, an angle shift on a 2048-unit circle against
 * CameraYaw, and a product taken from a group's plane. Failures in the wrapped methods are
 * rethrown through ExceptionWrapper with a short tag.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map.Entry;

class FloatValueComparator implements Comparator {
   public static float weightedSum(Matrix4 matrix, float x, float y, float z) {
      // Computes x*m1 + y*m5 + z*m9 + m13, which is the point (x, y, z, 1)
      // multiplied by those four matrix fields.
      return z * matrix.m9 + (y * matrix.m5 + x * matrix.m1) + matrix.m13;
   }

   final HttpRequestHeaders owner;
   static final int sweepInterval = 59;
   static final float loadFactor = 0.9F;

   @Override
   public int compare(Object first, Object second) {
      // Both arguments are cast to Map.Entry, so any other type fails with ClassCastException,
      // which is then wrapped.
      try {
         return this.compareValues((Entry)first, (Entry)second, (short)-4610);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sp.compare(" + ')');
      }
   }

   public int compare2(Object first, Object second) {
      return this.compareValues((Entry)first, (Entry)second, (short)7594);
   }

   public int compareUnchecked(Object first, Object second) {
      Entry firstEntry = (Entry)first;
      Entry secondEntry = (Entry)second;
      return this.compareValues(firstEntry, secondEntry, (short)-16103);
   }

   /**
    * The order is reversed, so a larger first value gives a negative result and sorting puts the
    * largest value first. For example, first = 2.0 and second = 1.0 gives
    * Float(1.0).compareTo(2.0) = -1.
    */
   int compareFloats(Entry first, Entry second) {
      return ((Float)second.getValue()).compareTo((Float)first.getValue());
   }

   public static int compareEntries(FloatValueComparator comparator, Entry first, Entry second) {
      if(comparator == null) {
         comparator.compareFloats(first, first);
      }

      return ((Float)second.getValue()).compareTo((Float)first.getValue());
   }

   /**
    * Object.equals is the inherited method, so this is true only for the very same instance.
    */
   public boolean identityEquals(Object other) {
      return super.equals(other);
   }

   /**
    * The guard argument is never read. Both values must be non-null Floats, or the failure is
    * wrapped and rethrown.
    */
   int compareValues(Entry first, Entry second, short guard) {
      try {
         return ((Float)second.getValue()).compareTo((Float)first.getValue());
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sp.ap(" + ')');
      }
   }

   /**
    * The plane value times a fixed constant, with int overflow wrapping silently.
    */
   public static int getOrdinal(PlayerGroup group) {
      return group.position.plane * 719968039;
   }

   @Override
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sp.equals(" + ')');
      }
   }

   FloatValueComparator(HttpRequestHeaders owner) {
      this.owner = owner;
   }

   static final int adjustTowardCenter(int angle, int guard) {
      try {
         // Values are treated as positions on a circle 2048 units around. If angle is more than
         // 1024 from the reference, it is shifted one full turn toward it. For example, with
         // reference 100, angle = 2000 becomes -48.
         if(Math.abs(angle - CameraYaw.value * -120825281) > 1024) {
            // Any guard other than this value makes the shift path throw, and the catch then wraps
            // the error. When no shift is needed, angle comes back unchanged whatever the guard.
            if(guard != -1663738721) {
               throw new IllegalStateException();
            }

            // The direction is +1 when angle lies below the reference, so one full turn is added,
            // and -1 otherwise, so one is taken away.
            int direction;
            if(angle < CameraYaw.value * -120825281) {
               if(guard != -1663738721) {
                  throw new IllegalStateException();
               }

               direction = 1;
            } else {
               direction = -1;
            }

            angle += direction * 2048;
         }

         return angle;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "sp.ip(" + ')');
      }
   }

   /**
    * Same reference-equality test as identityEquals.
    */
   public boolean sameAs(Object other) {
      return super.equals(other);
   }
}
