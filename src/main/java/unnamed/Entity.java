/*
 * Abstract LinkedNode subtype with a count field and static helpers reading Position and
 * TextBuffer.
 */
package unnamed;

public abstract class Entity extends LinkedNode {
   int count;

   public static int getWeight(Position position) {
      return 1903007061 * position.index;
   }

   public static int countItems(TextBuffer buffer) {
      return buffer.chars.size();
   }

   Entity() {
   }
}
