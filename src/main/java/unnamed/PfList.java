/*
 * Reads a list of FriendEntry records from a PacketBuffer2 and sorts it with a comparator supplied
 * by the caller. It keeps four shared comparators; priorityOrder compares slot price and nameOrder
 * compares display name. resetMatrix separately clears a PathCalculator's direction and distance
 * grids.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PfList {
   public static Comparator defaultOrder = new FriendComparator();
   public static Comparator priorityOrder;
   public static Comparator nameOrder;
   public static Comparator nodeOrder;
   static final int MAX_INDEX = 2047;
   public final List items;

   /**
    * Sorts items in place, and descending order wraps the same comparator in
    * Collections.reverseOrder. Collections.sort is stable, so equal items keep their read order.
    * The ascending path needs unused above 175567325.
    */
   public void sortItems(Comparator comparator, boolean ascending, int unused) {
      try {
         if (ascending) {
            if (unused <= 175567325) {
               throw new IllegalStateException();
            }

            Collections.sort(this.items, comparator);
         } else {
            Collections.sort(this.items, Collections.reverseOrder(comparator));
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pr.ap(" + ')');
      }
   }

   public static void resetMatrix(PathCalculator matrix) {
      if (matrix == null) {
         matrix.reset();
      }

      // clear every direction and put every distance back to its maximum
      for (int i = 0; i < matrix.directions.length; ++i) {
         for (int j = 0; j < matrix.directions[i].length; ++j) {
            matrix.directions[i][j] = 0;
            matrix.distances[i][j] = 99999999;
         }
      }

   }

   static {
      // The instance is discarded, and defaultOrder stays a FriendComparator.
      new IdComparator();
      priorityOrder = new PriorityComparator();
      nameOrder = new NameComparator();
      nodeOrder = new NodeComparator();
   }

   public PfList(PacketBuffer2 buffer, boolean flag) {
      // The header is an int version, an unsigned byte where only 1 enables the sensitive flag,
      // and an int count. Each of the count entries is then parsed with that version and flag. A
      // zero or negative count yields an empty list.
      int version = buffer.readInt(-1199740315);
      boolean hasSensitive = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -69) == 1;
      int count = buffer.readInt(603015550);
      this.items = new ArrayList();

      for (int i = 0; i < count; ++i) {
         this.items.add(new FriendEntry(buffer, (byte) (hasSensitive ? 1 : 0), version));
      }

   }
}
