/*
 * Defines seven square sprite sizes as constants, each holding an index, width and height that are
 * stored multiplied by fixed constants, and builds sortedSizes from them once in the static
 * initializer using ItemOrderComparator. The area methods read those stored fields back through
 * further constant products. The other static helpers work on state in other classes: clearing the
 * player look caches, taking a NodePool from a pool, and choosing one of four shared handlers.
 */
package unnamed;

import java.util.Arrays;

public class SpriteSize {

   final int index;

   static final SpriteSize size16 = new SpriteSize(5, 16, 16);

   static final SpriteSize size32 = new SpriteSize(3, 32, 32);

   static final SpriteSize size48 = new SpriteSize(2, 48, 48);

   final int height;

   static final SpriteSize size96 = new SpriteSize(0, 96, 96);

   static final SpriteSize size128 = new SpriteSize(6, 128, 128);

   /**
    * Filled once in the static block below; it holds all seven constants in comparator order.
    */
   static final SpriteSize[] sortedSizes;

   static final SpriteSize size64 = new SpriteSize(1, 64, 64);

   final int width;

   static final SpriteSize size8 = new SpriteSize(4, 8, 8);

   static {
      // Java runs static initializers in textual order, and this block follows every size
      // constant, so allSizes sees all seven non-null; moving it above any constant would put null
      // into the array before sorting.
      sortedSizes = allSizes();
      Arrays.sort(sortedSizes, new ItemOrderComparator());
   }

   public static void clearCaches(int check) {
      try {
         // The look cache, its timed entries and the key counter are reset together, so counting
         // restarts from 0 with empty caches.
         PlayerAppearance.lookCache.clear();
         TimedCache.clear(PlayerAppearance.lookCacheEntries, (byte)-11);
         PlayerAppearance.cacheKeyCounter = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kq.aj(" + ')');
      }
   }

   /**
    * Each call builds a new array, so sorting sortedSizes never reorders what this or the two
    * sibling methods return.
    */
   static SpriteSize[] allSizes() {
      return new SpriteSize[] {
         size96, size64, size48, size32, size8, size16, size128
      };
   }

   static SpriteSize[] copySizes() {
      return new SpriteSize[] {
         size96, size64, size48, size32, size8, size16, size128
      };
   }

   public static int getSizeKey(PlayerGroup region) {
      return region.position.x * 1137350719;
   }

   static SpriteSize[] sizesArray() {
      return new SpriteSize[] {
         size96, size64, size48, size32, size8, size16, size128
      };
   }

   int getArea() {
      return this.height * -1289016071 * (1934162049 * this.width);
   }

   /**
    * Same expression as getArea.
    */
   int getSquareArea() {
      return this.height * -1289016071 * (1934162049 * this.width);
   }

   int getScaledArea() {
      return this.height * -462671153 * (-1637925339 * this.width);
   }

   /**
    * Pops a pooled NodePool when the stored count is non-zero, lowering the count before indexing;
    * with an empty pool it makes a new one, which requires b to be 117.
    */
   public static NodePool obtainNode(byte b) {
      try {
         if (0 == 251904867 * NodePool.poolCount) {
            if (b != 117) {
               throw new IllegalStateException();
            } else {
               return new NodePool();
            }
         } else {
            return NodePool.pool[(NodePool.poolCount -= 1551619659) * 251904867];
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kq.ap(" + ')');
      }
   }

   /**
    * For a non-null size this gives the same value as calling getArea on it.
    */
   public static int areaOf(SpriteSize size, int check) {
      if (size == null) {
         return size.getIndexArea(check);
      } else {
         try {
            return size.height * -1289016071 * (1934162049 * size.width);
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "kq.aj(" + ')');
         }
      }
   }

   /**
    * Picks a shared handler from the two flags: both true gives GameShell.primarySource, only
    * first gives Rect.defaultSource, only second gives EntityMatcher.widget, neither gives
    * ImagePacker.fallbackSource; a level of 1 or more throws when either flag is set.
    */
   static Handler selectMode(boolean first, boolean second, byte level) {
      try {
         Handler result;
         if (first) {
            if (level >= 1) {
               throw new IllegalStateException();
            }

            if (second) {
               if (level >= 1) {
                  throw new IllegalStateException();
               }

               result = GameShell.primarySource;
            } else {
               result = Rect.defaultSource;
            }
         } else if (second) {
            if (level >= 1) {
               throw new IllegalStateException();
            }

            result = EntityMatcher.widget;
         } else {
            result = ImagePacker.fallbackSource;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kq.an(" + ')');
      }
   }

   /**
    * Each argument is stored multiplied by its own fixed constant, so the fields never hold the
    * values passed in.
    */
   SpriteSize(int index, int width, int height) {
      this.index = 1920558475 * index;
      this.width = 1003440001 * width;
      this.height = height * 1487787337;
   }

   /**
    * Combines the stored index and height, not width and height as getArea does.
    */
   int getIndexArea(int check) {
      try {
         return this.index * -1289016071 * (1934162049 * this.height);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "kq.aj(" + ')');
      }
   }
}
