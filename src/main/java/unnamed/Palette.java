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

   public static void rgbToHsl(Color2 var0, int var1) {
      if (var0 == null) {
         var0.setRgb(var1);
      } else {
         double var2 = (double)(var1 >> 16 & 255) / 256.0D;
         double var4 = (double)(var1 >> 8 & 255) / 256.0D;
         double var6 = (double)(var1 & 255) / 256.0D;
         double var8 = var2;
         if (var4 < var2) {
            var8 = var4;
         }

         if (var6 < var8) {
            var8 = var6;
         }

         double var10 = var2;
         if (var4 > var2) {
            var10 = var4;
         }

         if (var6 > var10) {
            var10 = var6;
         }

         double var12 = 0.0D;
         double var14 = 0.0D;
         double var16 = (var10 + var8) / 2.0D;
         if (var10 != var8) {
            if (var16 < 0.5D) {
               var14 = (var10 - var8) / (var10 + var8);
            }

            if (var16 >= 0.5D) {
               var14 = (var10 - var8) / (2.0D - var10 - var8);
            }

            if (var2 == var10) {
               var12 = (var4 - var6) / (var10 - var8);
            } else if (var4 == var10) {
               var12 = (var6 - var2) / (var10 - var8) + 2.0D;
            } else if (var6 == var10) {
               var12 = (var2 - var4) / (var10 - var8) + 4.0D;
            }
         }

         var12 /= 6.0D;
         var0.hue = (int)(var12 * 256.0D) * -1583236431;
         var0.saturation = (int)(256.0D * var14) * -749192841;
         var0.lightness = (int)(var16 * 256.0D) * -1739576571;
         if (823946833 * var0.saturation < 0) {
            var0.saturation = 0;
         } else if (var0.saturation * 823946833 > -1258111574) {
            var0.saturation = -267446705;
         }

         if (-1375076023 * var0.lightness < 0) {
            var0.lightness = 0;
         } else if (var0.lightness * -1375076023 > -412024991) {
            var0.lightness = 2030282339;
         }

      }
   }

   Palette() {
      BitReader var1 = SoundDecoder.defaultReader;
      var1.readBits(16, -648678789);
      if (var1.readBit(1494133847) != 0) {
         this.channelCount = 1 + var1.readBits(4, -367647347);
      } else {
         this.channelCount = 1;
      }

      if (var1.readBit(1113923313) != 0) {
         var1.readBits(8, -1794096680);
      }

      var1.readBits(2, -2063339014);
      if (this.channelCount > 1) {
         this.extraBits = var1.readBits(4, 1779640627);
      }

      this.channelIds = new int[this.channelCount];
      this.channelValues = new int[this.channelCount];

      for(int var2 = 0; var2 < this.channelCount; ++var2) {
         var1.readBits(8, -186390619);
         this.channelIds[var2] = var1.readBits(8, 458505666);
         this.channelValues[var2] = var1.readBits(8, -2078129120);
      }

   }
}
