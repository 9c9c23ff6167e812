/*
 * Converts between RGB and HSL and reads a channel table from the shared bit reader. The static
 * table precomputes RGB for every 16-bit HSL code at class load, and rgbToHsl goes the other way
 * into a Color2. The constructor consumes SoundDecoder.defaultReader in a fixed order, so that
 * reader must sit at the start of this record.
 */
package unnamed;

public class Palette {
   int[] channelIds;
   int channelCount;
   int[] channelValues;
   int extraBits;

   /**
    * The RGB colour of each 16-bit HSL colour, indexed hue << 10 | saturation << 7 | lightness
    * (6, 3 and 7 bits), each part taken at the middle of its step.
    */
   static int[] colors = new int[65536];

   static {
      // Example: hsl 1025 has hue part 1, saturation part 0 and lightness part 1, giving hue
      // 1.5/64, saturation 0.5/8 and lightness 1/128.
      for (int hsl = 0; hsl < 65536; ++hsl) {
         colors[hsl] = Colors.hslToRgb(((hsl >> 10) + 0.5F) / 64.0F, ((hsl >> 7 & 7) + 0.5F) / 8.0F, (hsl & 127) / 128.0F);
      }
   }

   /** The byte c is written as in a C-string (see StringEncoder): '?' for a char it cannot hold. */
   static byte charToByte(char c, byte guard) {
      byte[] encoded = new byte[1];
      StringEncoder.encode(String.valueOf(c), 0, 1, encoded, 0, (short) 0);
      return encoded[0];
   }

   public static void rgbToHsl(Color2 color, int rgb) {
      if (color == null) {
         color.setRgb(rgb);
      } else {
         // Each channel is divided by 256, so 255 becomes 0.99609375 and no channel reaches 1.
         double red = (double)(rgb >> 16 & 255) / 256.0D;
         double green = (double)(rgb >> 8 & 255) / 256.0D;
         double blue = (double)(rgb & 255) / 256.0D;
         double min = red;
         if (green < red) {
            min = green;
         }

         if (blue < min) {
            min = blue;
         }

         double max = red;
         if (green > red) {
            max = green;
         }

         if (blue > max) {
            max = blue;
         }

         double hue = 0.0D;
         double saturation = 0.0D;
         double lightness = (max + min) / 2.0D;
         if (max != min) {
            if (lightness < 0.5D) {
               saturation = (max - min) / (max + min);
            }

            if (lightness >= 0.5D) {
               saturation = (max - min) / (2.0D - max - min);
            }

            // Hue is in sixths of the circle before the divide by 6: pure green 0x00FF00 gives 0 +
            // 2 = 2, so hue 1/3.
            if (red == max) {
               hue = (green - blue) / (max - min);
            } else if (green == max) {
               hue = (blue - red) / (max - min) + 2.0D;
            } else if (blue == max) {
               hue = (red - green) / (max - min) + 4.0D;
            }
         }

         hue /= 6.0D;
         color.hue = (int)(hue * 256.0D) * -1583236431;
         color.saturation = (int)(256.0D * saturation) * -749192841;
         color.lightness = (int)(lightness * 256.0D) * -1739576571;
         if (823946833 * color.saturation < 0) {
            color.saturation = 0;
         } else if (color.saturation * 823946833 > -1258111574) {
            color.saturation = -267446705;
         }

         if (-1375076023 * color.lightness < 0) {
            color.lightness = 0;
         } else if (color.lightness * -1375076023 > -412024991) {
            color.lightness = 2030282339;
         }

      }
   }

   Palette() {
      BitReader reader = SoundDecoder.defaultReader;
      // Every read advances the shared reader, so the order below is the record layout; reads
      // whose results are dropped just skip those bits.
      reader.readBits(16, -648678789);
      if (reader.readBit(1494133847) != 0) {
         // The count is a 4-bit field plus one, so 1 to 16; without the flag it is 1.
         this.channelCount = 1 + reader.readBits(4, -367647347);
      } else {
         this.channelCount = 1;
      }

      if (reader.readBit(1113923313) != 0) {
         reader.readBits(8, -1794096680);
      }

      reader.readBits(2, -2063339014);
      if (this.channelCount > 1) {
         this.extraBits = reader.readBits(4, 1779640627);
      }

      this.channelIds = new int[this.channelCount];
      this.channelValues = new int[this.channelCount];

      // Each channel takes three 8-bit fields: one skipped, then its id and its value.
      for(int index = 0; index < this.channelCount; ++index) {
         reader.readBits(8, -186390619);
         this.channelIds[index] = reader.readBits(8, 458505666);
         this.channelValues[index] = reader.readBits(8, -2078129120);
      }

   }
}
