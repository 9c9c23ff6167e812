/*
 * Linked-list node pairing a Widget2 target with x, y, z coordinates, stored scaled by constants,
 * plus a reader for a packed bit field.
 */
package unnamed;

public class LocatedTarget extends LinkedNode {
   public Widget2 target;
   public static final int KIND_FIXED = 0;
   public int y;
   public int z;
   public int x;
   public static final int KIND_MOVING = 1;

   public LocatedTarget(int x, int y, int z, Widget2 target) {
      this.x = x * -1418057585;
      this.y = 1336478995 * y;
      this.z = -2041744645 * z;
      this.target = target;
   }

   /**
    * Returns bits 7-13 of Stack.packedValues[index]; for example, 1280 >>> 7 gives 10, and masking
    * with 127 keeps 10.
    */
   public static int extractBits(int index, int guard) {
      try {
         return (int)(Stack.packedValues[index] >>> 7 & 127L);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ke.an(" + ')');
      }
   }
}
