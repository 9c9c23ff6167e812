/*
 * Small region helpers: mapping an angle in 0..2047 to one of 16 sectors, reading a tile's decoded
 * y, releasing a holder's handle, and building a Font3 from sprite data that SpriteDecoder leaves
 * in shared static arrays.
 */
package unnamed;

public class RegionUtils {

    public static final int OP_RUN = 99;

    public static final int SIZE_FIVE = 5;

    public static final int TYPE_THREE = 3;

    static long lastUpdateTime;

    public static final int TYPE_NINE = 9;

    public static final int TYPE_TWO = 2;

    public static final int OP_NINETY_ONE = 91;

    public static final int DEFAULT_THIRTY = 30;

    static final int MAGIC_HASH = 1076101624;

    static final int MAX_RETRIES = 5;

    public static final int TYPE_NONE = 0;

    public static int getEntityY(Tile tile) {
      return -1259822635 * tile.localY;
   }

    /**
     * Adding 64, half of a 128-wide sector, centres each sector on a multiple of 128. Angle 2000
     * becomes 2064 & 2047 = 16, sector 0. Angle 100 becomes 164, sector 1. The guard is not read.
     */
    public static int toChunkIndex(int angle, int guard) {
      try {
         angle += 64;
         return (angle & 2047) / 128;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "om.ac(" + ')');
      }
   }

    /**
     * Does nothing when the holder has no handle.
     */
    public static void releaseHandle(ConfigHolder holder) {
        if (null != holder.handle) {
            holder.handle.release(-1685461620);
        }

    }

    RegionUtils() throws Throwable {
      throw new Error();
   }

    /**
     * Returns null when decodeArchive fails or the font file is missing. When decoding fails, any
     * guard other than 1 throws IllegalStateException instead.
     */
    public static Font3 loadFont(Archive2 spriteArchive, Archive2 fontArchive, int groupId, int fileId, byte guard) {
      try {
         if(!SpriteDecoder.decodeArchive(spriteArchive, groupId, fileId, (byte)-55)) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            byte[] data = fontArchive.getFile(groupId, fileId, -138984167);
            Font3 result;
            // In this case the static sprite arrays are left as they are, not cleared.
            if(data == null) {
               result = null;
            } else {
               Font3 font = new Font3(data, ImageData.xOffsets, Palette2.yOffsets, Level2.widths, RegionLoader2.heights, ImageData.palette, ImageData.pixelIndices);
               // the shared sprite data is handed over to the font and cleared
               ImageData.xOffsets = null;
               Palette2.yOffsets = null;
               Level2.widths = null;
               RegionLoader2.heights = null;
               ImageData.palette = null;
               ImageData.pixelIndices = (byte[][])null;
               result = font;
            }

            return result;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "om.al(" + ')');
      }
   }
}
