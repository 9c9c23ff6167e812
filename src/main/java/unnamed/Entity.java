package unnamed;

public abstract class Entity extends LinkedNode {
   int count;

   public static int getWeight(Position var0) {
      int var1 = 1903007061 * var0.index;
      return var1;
   }

   public static int countItems(TextBuffer var0) {
      int var1 = var0.chars.size();
      return var1;
   }

   Entity() {
   }
}
