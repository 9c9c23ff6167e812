/*
 * Holds mode constants and a shared label string. The constructor always throws Error, so no
 * instance can exist.
 */
package unnamed;

public class NoInstances {
   public static final int MODE_NONE = 0;
   public static String label;
   public static final int MODE_FLAG = 2;
   public static final int MODE_FULL = 8;
   static final int MAX_DEPTH = 28;
   static final byte ENABLED = 0;

   NoInstances() throws Throwable {
      throw new Error();
   }
}
