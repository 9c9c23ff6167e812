package unnamed;

import java.util.Comparator;
import java.util.Map.Entry;

/**
 * Orders Map entries by their Float value, largest first.
 */
class FloatValueComparator implements Comparator {
   public static float weightedSum(Matrix4 var0, float var1, float var2, float var3) {
      // Computes var1*m1 + var2*m5 + var3*m9 + m13, which is the point (var1, var2, var3, 1)
      // multiplied by those four matrix fields.
      return var3 * var0.m9 + (var2 * var0.m5 + var1 * var0.m1) + var0.m13;
   }

   final HttpRequestHeaders owner;
   static final int sweepInterval = 59;
   static final float loadFactor = 0.9F;

   @Override
   public int compare(Object var1, Object var2) {
      try {
         return this.compareValues((Entry)var1, (Entry)var2, (short)-4610);
      } catch (RuntimeException var6) {
         throw ExceptionWrapper.wrap(var6, "sp.compare(" + ')');
      }
   }

   public int compare2(Object var1, Object var2) {
      return this.compareValues((Entry)var1, (Entry)var2, (short)7594);
   }

   public int compareUnchecked(Object var1, Object var2) {
      Entry var3 = (Entry)var1;
      Entry var4 = (Entry)var2;
      return this.compareValues(var3, var4, (short)-16103);
   }

   int compareFloats(Entry var1, Entry var2) {
      return ((Float)var2.getValue()).compareTo((Float)var1.getValue());
   }

   public static int compareEntries(FloatValueComparator var0, Entry var1, Entry var2) {
      if(var0 == null) {
         var0.compareFloats(var1, var1);
      }

      return ((Float)var2.getValue()).compareTo((Float)var1.getValue());
   }

   public boolean identityEquals(Object var1) {
      return super.equals(var1);
   }

   int compareValues(Entry var1, Entry var2, short var3) {
      try {
         // The arguments are reversed so that an entry with 3.0 sorts before one with 1.5. A value
         // that is not a Float throws ClassCastException.
         return ((Float)var2.getValue()).compareTo((Float)var1.getValue());
      } catch (RuntimeException var7) {
         throw ExceptionWrapper.wrap(var7, "sp.ap(" + ')');
      }
   }

   public static int getOrdinal(PlayerGroup var0) {
      return var0.position.plane * 719968039;
   }

   @Override
   public boolean equals(Object var1) {
      try {
         return super.equals(var1);
      } catch (RuntimeException var5) {
         throw ExceptionWrapper.wrap(var5, "sp.equals(" + ')');
      }
   }

   FloatValueComparator(HttpRequestHeaders var1) {
      this.owner = var1;
   }

   static final int adjustTowardCenter(int var0, int var1) {
      try {
         // Values are treated as positions on a circle 2048 units around. If var0 is more than
         // 1024 from the reference, it is shifted one full turn toward it. For example, with
         // reference 100, var0 = 2000 becomes -48.
         if(Math.abs(var0 - CameraYaw.value * -120825281) > 1024) {
            if(var1 != -1663738721) {
               throw new IllegalStateException();
            }

            int var2;
            if(var0 < CameraYaw.value * -120825281) {
               if(var1 != -1663738721) {
                  throw new IllegalStateException();
               }

               var2 = 1;
            } else {
               var2 = -1;
            }

            var0 += var2 * 2048;
         }

         return var0;
      } catch (RuntimeException var4) {
         throw ExceptionWrapper.wrap(var4, "sp.ip(" + ')');
      }
   }

   public boolean sameAs(Object var1) {
      return super.equals(var1);
   }
}
