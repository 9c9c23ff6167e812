/*
 * Static helpers with no state of their own: three lookups walk an ObjectRegistry for the first
 * Actor3 whose npcs table holds an id and fall back to getCurrent, and rotateArray rotates the
 * int, long or object storage of a TypedArray in place. The constructor always throws, so only the
 * static members are used.
 */
package unnamed;

public class ArrayRotator {

   public static final int ROTATE_LIMIT = 4;

   ArrayRotator() throws Throwable {
      throw new Error();
   }

   /**
    * Returns the first actor in iteration order with a non-null npcs entry for id, otherwise
    * whatever getCurrent returns. The three finders differ only in the argument they pass to
    * getCurrent.
    */
   public static Actor3 findFirstMatch(int id, ObjectRegistry registry) {
      for (Actor3 actor : (Iterable<Actor3>) registry) {
         if (actor.npcs.get(id) != null) {
            return actor;
         }
      }

      return registry.getCurrent(1217665002);
   }

   public static Actor3 findFirstSlot(int id, ObjectRegistry registry) {
      for (Actor3 actor : (Iterable<Actor3>) registry) {
         if (actor.npcs.get(id) != null) {
            return actor;
         }
      }

      return registry.getCurrent(1780202210);
   }

   public static Actor3 findFirstEntry(int id, ObjectRegistry registry) {
      for (Actor3 actor : (Iterable<Actor3>) registry) {
         if (actor.npcs.get(id) != null) {
            return actor;
         }
      }

      return registry.getCurrent(232483037);
   }

   /**
    * Rotates right, so index i moves to (i + shift) mod size. With [1,2,3,4,5] and shift 2,
    * reversing everything gives [5,4,3,2,1], reversing 0..1 gives [4,5,3,2,1], and reversing 2..4
    * gives [4,5,1,2,3].
    */
   public static void rotateArray(TypedArray array, int shift, int check) {
      try {
         StatusCodes.dispatchEvent(array, (byte)-65);
         int size = array.getSize((byte)-46);
         if (size <= 1) {
            if (check != 1749663243) {
               return;
            }

         } else {
            shift %= size;
            if (0 == shift) {
               if (check != 1749663243) {
                  throw new IllegalStateException();
               }

            } else {
               // Java's remainder keeps the sign of shift, so -1 with size 5 is still -1 here and
               // becomes 4, which is the same as one step left.
               if (shift < 0) {
                  if (check != 1749663243) {
                     throw new IllegalStateException();
                  }

                  shift += size;
               }

               // rotation by three reversals
               if (array.type == ArrayKind.INT) {
                  int[] ints = array.getIntsChecked((byte)-82);
                  IntArrayUtil.reverseRange(ints, 0, size - 1, (byte)-46);
                  IntArrayUtil.reverseRange(ints, 0, shift - 1, (byte)-63);
                  IntArrayUtil.reverseRange(ints, shift, size - 1, (byte)-15);
               } else if (ArrayKind.LONG == array.type) {
                  if (check != 1749663243) {
                     throw new IllegalStateException();
                  }

                  long[] longs = array.getLongsChecked(2081269873);
                  MiscUtils.reverseVertices(longs, 0, size - 1, (byte)3);
                  MiscUtils.reverseVertices(longs, 0, shift - 1, (byte)3);
                  MiscUtils.reverseVertices(longs, shift, size - 1, (byte)3);
               } else {
                  Object[] objects = TypedArray.getObjectsChecked(array, (short)3204);
                  WorldEntry.reverseArray(objects, 0, size - 1, (byte)-31);
                  WorldEntry.reverseArray(objects, 0, shift - 1, (byte)-119);
                  WorldEntry.reverseArray(objects, shift, size - 1, (byte)-50);
               }

            }
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tn.ag(" + ')');
      }
   }
}
