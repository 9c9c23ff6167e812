/*
 * Wraps an integer level in constant instances that expose it through the ValueSource readers, and
 * draws a hint box whose area marks overlapping widgets for redraw. The level is stored multiplied
 * by 495712231, and every reader multiplies by -421975081. The product of those two constants is 1
 * modulo 2^32, so each reader returns the original level.
 */
package unnamed;

public class ChatMode implements ValueSource {
   static final int DEFAULT_LEVEL = 58;
   public static final ChatMode LEVEL_0 = new ChatMode(0);
   public static final ChatMode LEVEL_1 = new ChatMode(1);
   public static final ChatMode LEVEL_2 = new ChatMode(2);
   public static final ChatMode LEVEL_3 = new ChatMode(3);
   public static final int MAX_VALUE = 65536;
   public final int level;

   ChatMode(int level) {
      // For example, LEVEL_1 stores 495712231, and 495712231 * -421975081 wraps to exactly 1 in
      // int arithmetic.
      this.level = 495712231 * level;
   }

   @Override
   public int readByteValue(byte dummy) {
      try {
         return this.level * -421975081;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pp.aj(" + ')');
      }
   }

   /**
    * When hints are off, the method only checks that dummy is 1758844007. Otherwise it draws the
    * text in a black box with a 0xFFFFFF border. The text corner sits at (10,10) with 4 pixels of
    * padding, a wrap width of 250 and 13 pixels per line. Two lines of width 120 give a box at
    * (6,6) of 128 by 34.
    */
   static final void drawHint(String text, boolean flag, int dummy) {
      try {
         if (!client.hintsEnabled) {
            if (1758844007 != dummy) {
               throw new IllegalStateException();
            }

         } else {
            int padding = 4;
            int x = 6 + padding;
            int y = 6 + padding;
            int w = ArchiveReader.font.measureWidth(text, 250);
            int h = 13 * ArchiveReader.font.countLines(text, 250);
            Rasterizer.fillRectangle(x - padding, y - padding, w + padding + padding, h + padding + padding, 0);
            Rasterizer.drawRectangle(x - padding, y - padding, w + padding + padding, h + padding + padding, 16777215);
            ArchiveReader.font.drawLines(text, x, y, w, h, 16777215, -1, 1, 1, 0);
            CollationOrder.markRegion(x - padding, y - padding, w + padding + padding, h + padding + padding, 659903836);
            if (flag) {
               if (1758844007 != dummy) {
                  return;
               }

               // When flag is set, the whole current handle is redrawn at the origin instead of
               // flagging single widgets. A wrong dummy returns before this draw.
               RequestWorker.currentHandle.draw(0, 0, -1599847989);
            } else {
               // flag every widget overlapping the hint box for redraw
               for (int i = 0; i < (697083101 * client.widgetCount); ++i) {
                  if (1758844007 != dummy) {
                     throw new IllegalStateException();
                  }

                  // The overlap test uses the unpadded text rectangle (x, y, w, h), so a widget
                  // that touches only the 4-pixel border is not flagged.
                  if (client.widgetX[i] + client.widgetWidth[i] > x) {
                     if (1758844007 != dummy) {
                        throw new IllegalStateException();
                     }

                     if (client.widgetX[i] < w + x && client.widgetHeight[i] + client.widgetY[i] > y) {
                        if (1758844007 != dummy) {
                           throw new IllegalStateException();
                        }

                        if (client.widgetY[i] < y + h) {
                           if (1758844007 != dummy) {
                              throw new IllegalStateException();
                           }

                           client.widgetDirty[i] = true;
                        }
                     }
                  }
               }
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pp.ix(" + ')');
      }
   }

   @Override
   public int readLast() {
      return this.level * -421975081;
   }

   @Override
   public int readFirst() {
      return this.level * -421975081;
   }
}
