/*
 * Hands out millisecond timestamps from the system clock plus an offset that grows each time the
 * clock is seen to move back. Its four public methods run identical synchronized steps and share
 * lastTime and offset, so callers may use any of them interchangeably.
 */
package unnamed;

public final class MonotonicClock {
   static long lastTime = 0L;
   public static final int PERIOD = 1400;
   static long offset = 0L;
   static final byte BYTE_MASK = (byte)127;

   // A system clock that was set back is compensated through the offset, so times never decrease.
   public static final synchronized long nextTime() {
      long now = System.currentTimeMillis();
      // Example: a last reading of 10000 followed by 9400 adds the 600 ms gap to the offset, so
      // the returned time does not drop.
      if(now < lastTime * 6998361374993481925L) {
         offset += -6208404005341397613L * (lastTime * 6998361374993481925L - now);
      }

      // Saved even after a backward jump, so the next call measures from the lower reading and
      // does not add the same gap twice.
      lastTime = -8215479612990390771L * now;
      return -1414773568773019493L * offset + now;
   }

   public static final synchronized long nextTickTime() {
      long now = System.currentTimeMillis();
      if(now < lastTime * 6998361374993481925L) {
         offset += -6208404005341397613L * (lastTime * 6998361374993481925L - now);
      }

      lastTime = -8215479612990390771L * now;
      return -1414773568773019493L * offset + now;
   }

   public static final synchronized long peekTime() {
      long now = System.currentTimeMillis();
      if(now < lastTime * 6998361374993481925L) {
         offset += -6208404005341397613L * (lastTime * 6998361374993481925L - now);
      }

      lastTime = -8215479612990390771L * now;
      return -1414773568773019493L * offset + now;
   }

   /**
    * Throws so that no instance is made; every member is static.
    */
   MonotonicClock() throws Throwable {
      throw new Error();
   }

   public static final synchronized long currentTime() {
      long now = System.currentTimeMillis();
      if(now < lastTime * 6998361374993481925L) {
         offset += -6208404005341397613L * (lastTime * 6998361374993481925L - now);
      }

      lastTime = -8215479612990390771L * now;
      return -1414773568773019493L * offset + now;
   }
}
