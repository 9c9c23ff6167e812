/*
 * Static helpers: scrollTexture shifts a TextureSlot's pixels by whole rows or within rows,
 * reusing the shared TextureSlot.scratchPixels array, and ignoreComment blanks out lines that
 * start with '#'. The constructor always throws, so the class is used only through its static
 * members.
 */
package unnamed;

import java.awt.event.WindowEvent;

public class TableUtil {

   static final int FLAG_TWO = 2;
   static final int FLAG_507 = 507;
   static final int FLAG_ONE = 1;
   static final int FLAG_128 = 128;
   static final int FLAG_256 = 256;
   static final int FLAG_ZERO = 0;
   static final int FLAG_499 = 499;
   static final int FLAG_16 = 16;
   public static final int MAX_BUFFER = 524288;

   /**
    * Textures are treated as square, with 64 pixels per row for 4096 pixels and 128 otherwise. The
    * wrap uses & with length-1 or rowSize-1, which wraps correctly only when that length is a
    * power of two.
    */
   public static void scrollTexture(TextureSlot slot, int step) {
      if (slot == null) {
         slot.animate(step);
      } else if (slot.pixels != null) {
         // vertical scroll: shift whole rows
         if (slot.animationDirection == 1 || slot.animationDirection == 3) {
            if (TextureSlot.scratchPixels == null || TextureSlot.scratchPixels.length < slot.pixels.length) {
               TextureSlot.scratchPixels = new int[slot.pixels.length];
            }

            int rowSize;
            if (slot.pixels.length == 4096) {
               rowSize = 64;
            } else {
               rowSize = 128;
            }

            int length = slot.pixels.length;
            // For a 64-wide texture with step 1 and speed 2, offset is 128, so row r takes row r+2
            // with wrapping; direction 1 negates this to take row r-2. The & mask also maps a
            // negative sum back into range, for example -128 & 4095 = 3968.
            int offset = rowSize * step * slot.animationSpeed;
            int mask = length - 1;
            if (slot.animationDirection == 1) {
               offset = -offset;
            }

            for (int index = 0; index < length; ++index) {
               TextureSlot.scratchPixels[index] = slot.pixels[index + offset & mask];
            }

            // The filled scratch array becomes the texture and the old pixels become the scratch
            // for the next call, so no new array is allocated once the sizes fit.
            int[] previous = slot.pixels;
            slot.pixels = TextureSlot.scratchPixels;
            TextureSlot.scratchPixels = previous;
         }

         // horizontal scroll: shift within each row
         if (slot.animationDirection == 2 || slot.animationDirection == 4) {
            if (TextureSlot.scratchPixels == null || TextureSlot.scratchPixels.length < slot.pixels.length) {
               TextureSlot.scratchPixels = new int[slot.pixels.length];
            }

            int rowSize;
            if (slot.pixels.length == 4096) {
               rowSize = 64;
            } else {
               rowSize = 128;
            }

            int length = slot.pixels.length;
            int offset = step * slot.animationSpeed;
            int mask = rowSize - 1;
            if (slot.animationDirection == 2) {
               offset = -offset;
            }

            for (int rowStart = 0; rowStart < length; rowStart += rowSize) {
               for (int column = 0; column < rowSize; ++column) {
                  // Only the column wraps, so pixels never move into a neighbouring row.
                  TextureSlot.scratchPixels[rowStart + column] = slot.pixels[rowStart + (column + offset & mask)];
               }
            }

            int[] previous = slot.pixels;
            slot.pixels = TextureSlot.scratchPixels;
            TextureSlot.scratchPixels = previous;
         }

      }
   }

   TableUtil() throws Throwable {
      throw new Error();
   }

   /**
    * Returns line unchanged unless it is null, empty or starts with '#'; in those cases the result
    * is the empty string.
    */
   public static String ignoreComment(String line, int check) {
      try {
         if (null != line) {
            if (check <= 2147457507) {
               throw new IllegalStateException();
            }

            if (!line.isEmpty()) {
               if (check <= 2147457507) {
                  throw new IllegalStateException();
               }

               if (line.charAt(0) != '#') {
                  return line;
               }

               if (check <= 2147457507) {
                  throw new IllegalStateException();
               }
            }
         }

         return "";
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "to.al(" + ')');
      }
   }

   public static void handleWindowEvent(GameShell shell, WindowEvent event) {
      if (shell == null) {
         shell.stretchCanvas();
      }

   }
}
