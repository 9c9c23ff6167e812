/*
 * Declares fourteen phase constants that differ only by identity, since the constructor does not
 * store the int it is given. values returns all of them in a new array on each call, and reset
 * sets a player's kind to Kind.FIRST.
 */
package unnamed;

public class Phase {
   public static final Phase PHASE_1 = new Phase(-2);
   public static final Phase PHASE_2 = new Phase(17);
   public static final Phase PHASE_9 = new Phase(6);
   public static final Phase PHASE_14 = new Phase(2);
   public static final Phase PHASE_7 = new Phase(4);
   public static final Phase PHASE_3 = new Phase(7);
   public static final Phase PHASE_4 = new Phase(7);
   public static final Phase PHASE_5 = new Phase(7);
   public static final Phase PHASE_6 = new Phase(20);
   public static final Phase PHASE_11 = new Phase(14);
   public static final Phase PHASE_8 = new Phase(11);
   public static final Phase PHASE_12 = new Phase(14);
   public static final Phase PHASE_10 = new Phase(4);
   public static final Phase PHASE_13 = new Phase(24);

   public static void reset(Player player) {
      if(player == null) {
         player.validate();
      }

      player.kind = Kind.FIRST;
   }

   Phase(int value) {
   }

   public static Phase[] values() {
      // The order differs from declaration order, starting at PHASE_14 and ending at PHASE_9;
      // because the array is new, callers may change it.
      return new Phase[]{PHASE_14, PHASE_7, PHASE_3, PHASE_4, PHASE_5, PHASE_6, PHASE_11, PHASE_8, PHASE_12, PHASE_10, PHASE_13, PHASE_1, PHASE_2, PHASE_9};
   }

   public static void init(Archive2 archive, int ignored) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ml.ap(" + ')');
      }
   }
}
