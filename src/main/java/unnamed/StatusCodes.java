/*
 * Groups status-code helpers and constants and is never instantiated, because its constructor
 * throws. The four predicates are identical and return true exactly for codes 10 through 17
 * inclusive. The class also holds a shared static File reference and a helper that checks an event
 * array's type.
 */
package unnamed;

import java.io.File;

public class StatusCodes {

   public static final int CODE_THIRTEEN = 13;
   public static final int CODE_TEN = 10;
   public static final int CODE_TWELVE = 12;
   public static final int CODE_ELEVEN = 11;
   public static final int CODE_FIFTEEN = 15;
   static File cacheFile;

   public static boolean isTrackedCode(int code) {
      // For example, 14 and 17 return true, while 9 and 18 return false.
      return code == 10 || 11 == code || 12 == code || 13 == code || code == 14 || code == 15 || code == 16 || code == 17;
   }

   public static boolean isKnownCode(int code) {
      return code == 10 || 11 == code || 12 == code || 13 == code || code == 14 || code == 15 || code == 16 || code == 17;
   }

   public static boolean isPendingCode(int code) {
      return code == 10 || 11 == code || 12 == code || 13 == code || code == 14 || code == 15 || code == 16 || code == 17;
   }

   StatusCodes() throws Throwable {
      // Throwing here stops the class from being constructed, including through reflection.
      throw new Error();
   }

   static void dispatchEvent(TypedArray events, byte unused) {
      try {
         // Delegates to ArrayChecks.requireType with a null type argument and a true flag, and the
         // catch wraps any RuntimeException under the tag string.
         ArrayChecks.requireType(events, null, true, -1336904115);
      } catch (RuntimeException cause) {
         throw ExceptionWrapper.wrap(cause, "wl.aq(" + ')');
      }
   }

   public static boolean isSupportedCode(int code) {
      return code == 10 || 11 == code || 12 == code || 13 == code || code == 14 || code == 15 || code == 16 || code == 17;
   }
}
