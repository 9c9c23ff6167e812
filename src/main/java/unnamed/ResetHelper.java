/*
 * sendText sets the bearer auth header from the given text. resetBounds stores a group's expected
 * CRC and version. It then loads the group through RequestWorker when the group has an index disk,
 * and otherwise queues a request with its store. loadPresets rebuilds BufferPool2's list of pool
 * sizes.
 */
package unnamed;

public class ResetHelper {
   public static final int MODE_TWO = 2;
   public static final int MODE_ONE = 1;

   public static void sendText(HttpRequestHeaders headers, String text) {
      if (headers == null) {
         headers.clearContentTypeHeader();
      } else {
         headers.setAuthHeader(FontConstants.BEARER, text, (byte) 123);
      }
   }

   ResetHelper() throws Throwable {
      throw new Error();
   }

   public static void resetBounds(FileGroup group, int crc, int versionNumber) {
      if (group == null) {
         group.getId();
      }

      // Both values are set before either branch below, because those branches receive the group,
      // and the store request passes the CRC on.
      group.expectedCrc = crc * 1468137853;
      group.version = versionNumber * -2139387579;
      if(null != group.indexDisk) {
         RequestWorker.loadOrFetchAlt(111504285 * group.id, group.indexDisk, group);
      }
      else {
         group.store.enqueueRequest(group, SlotType.MAX.value * -897419331, 111504285 * group.id, group.expectedCrc * 1174618069, (byte)0, true, -693233711);
      }
   }

   public static void loadPresets(int ignored) {
      try {
         // Clearing first keeps repeated calls from duplicating sizes.
         BufferPool2.poolSizes.clear();
         BufferPool2.poolSizes.add(Integer.valueOf(100));
         BufferPool2.poolSizes.add(Integer.valueOf(5000));
         BufferPool2.poolSizes.add(Integer.valueOf(10000));
         BufferPool2.poolSizes.add(Integer.valueOf(30000));
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mj.ap(" + ')');
      }
   }
}
