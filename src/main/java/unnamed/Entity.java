package unnamed;

public abstract class Entity extends LinkedNode {
   int count;

   public static int getWeight(Position position) {
      int weight = 1903007061 * position.index;
      return weight;
   }

   public static int countItems(TextBuffer buffer) {
      int itemCount = buffer.chars.size();
      return itemCount;
   }

   Entity() {
   }
}
