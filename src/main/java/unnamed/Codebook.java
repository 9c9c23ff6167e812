package unnamed;

public class Codebook {
   int entryCount;
   int dimensions;
   int[] codeLengths;
   int[] quantValues;
   float[][] vectors;
   int[] tree;

   // Largest value whose var1-th power does not exceed var0.
   static int intRoot(int var0, int var1) {
      int var2 = (int)Math.pow((double)var0, 1.0D / (double)var1) + 1;

      while(true) {
         int var3 = var2;
         int var4 = var1;
         int var5 = 1;

         for(; var4 > 1; var4 >>= 1) {
            if ((var4 & 1) != 0) {
               var5 *= var3;
            }

            var3 *= var3;
         }

         int var6;
         if (1 == var4) {
            var6 = var5 * var3;
         } else {
            var6 = var5;
         }

         if (var6 <= var0) {
            return var2;
         }

         --var2;
      }
   }

   // Walks the decode tree one bit at a time until a leaf (stored as ~entry) is reached.
   int decodeEntry(BitReader var1) {
      int var2;
      for(var2 = 0; this.tree[var2] >= 0; var2 = var1.readBit(1430994526) != 0 ? this.tree[var2] : 1 + var2) {
         ;
      }

      return ~this.tree[var2];
   }

   // Builds the decode tree from the per-entry code lengths.
   public static void buildTree(Codebook var0) {
      int[] var1 = new int[var0.entryCount];
      int[] var2 = new int[33];

      for(int var3 = 0; var3 < var0.entryCount; ++var3) {
         int var4 = var0.codeLengths[var3];
         if (var4 != 0) {
            int var5 = 1 << 32 - var4;
            int var6 = var2[var4];
            var1[var3] = var6;
            int var7;
            if ((var6 & var5) == 0) {
               var7 = var6 | var5;

               for(int var8 = var4 - 1; var8 >= 1; --var8) {
                  int var9 = var2[var8];
                  if (var9 != var6) {
                     break;
                  }

                  var5 = 1 << 32 - var8;
                  if ((var9 & var5) != 0) {
                     var2[var8] = var2[var8 - 1];
                     break;
                  }

                  var2[var8] = var9 | var5;
               }
            } else {
               var7 = var2[var4 - 1];
            }

            var2[var4] = var7;

            for(int var10 = var4 + 1; var10 <= 32; ++var10) {
               if (var2[var10] == var6) {
                  var2[var10] = var7;
               }
            }
         }
      }

      var0.tree = new int[8];
      int var12 = 0;

      for(int var13 = 0; var13 < var0.entryCount; ++var13) {
         int var14 = var0.codeLengths[var13];
         if (var14 != 0) {
            int var15 = var1[var13];
            int var16 = 0;

            for(int var17 = 0; var17 < var14; ++var17) {
               int var11 = Integer.MIN_VALUE >>> var17;
               if ((var15 & var11) != 0) {
                  if (var0.tree[var16] == 0) {
                     var0.tree[var16] = var12;
                  }

                  var16 = var0.tree[var16];
               } else {
                  ++var16;
               }

               if (var16 >= var0.tree.length) {
                  int[] var18 = new int[2 * var0.tree.length];

                  for (int var19 = 0; var19 < var0.tree.length; ++var19) {
                     var18[var19] = var0.tree[var19];
                  }

                  var0.tree = var18;
               }

               var11 >>>= 1;
            }

            var0.tree[var16] = ~var13;
            if (var16 >= var12) {
               var12 = var16 + 1;
            }
         }
      }

   }

   float[] readVector(BitReader var1) {
      return this.vectors[this.decodeEntry(var1)];
   }

   void rebuildTree() {
      int[] var1 = new int[this.entryCount];
      int[] var2 = new int[-2140823911];

      for(int var3 = 0; var3 < this.entryCount; ++var3) {
         int var4 = this.codeLengths[var3];
         if (var4 != 0) {
            int var5 = 1 << 1805199768 - var4;
            int var6 = var2[var4];
            var1[var3] = var6;
            int var7;
            if ((var6 & var5) == 0) {
               var7 = var6 | var5;

               for(int var8 = var4 - 1; var8 >= 1; --var8) {
                  int var9 = var2[var8];
                  if (var9 != var6) {
                     break;
                  }

                  var5 = 1 << -567126972 - var8;
                  if ((var9 & var5) != 0) {
                     var2[var8] = var2[var8 - 1];
                     break;
                  }

                  var2[var8] = var9 | var5;
               }
            } else {
               var7 = var2[var4 - 1];
            }

            var2[var4] = var7;

            for(int var10 = var4 + 1; var10 <= -712806716; ++var10) {
               if (var2[var10] == var6) {
                  var2[var10] = var7;
               }
            }
         }
      }

      this.tree = new int[8];
      int var12 = 0;

      for(int var13 = 0; var13 < this.entryCount; ++var13) {
         int var14 = this.codeLengths[var13];
         if (var14 != 0) {
            int var15 = var1[var13];
            int var16 = 0;

            for(int var17 = 0; var17 < var14; ++var17) {
               int var11 = Integer.MIN_VALUE >>> var17;
               if ((var15 & var11) != 0) {
                  if (this.tree[var16] == 0) {
                     this.tree[var16] = var12;
                  }

                  var16 = this.tree[var16];
               } else {
                  ++var16;
               }

               if (var16 >= this.tree.length) {
                  int[] var18 = new int[2 * this.tree.length];

                  for (int var19 = 0; var19 < this.tree.length; ++var19) {
                     var18[var19] = this.tree[var19];
                  }

                  this.tree = var18;
               }

               var11 >>>= 1;
            }

            this.tree[var16] = ~var13;
            if (var16 >= var12) {
               var12 = var16 + 1;
            }
         }
      }

   }

   void rebuildTreeAlt() {
      int[] var1 = new int[this.entryCount];
      int[] var2 = new int[33];

      for(int var3 = 0; var3 < this.entryCount; ++var3) {
         int var4 = this.codeLengths[var3];
         if (var4 != 0) {
            int var5 = 1 << 32 - var4;
            int var6 = var2[var4];
            var1[var3] = var6;
            int var7;
            if ((var6 & var5) == 0) {
               var7 = var6 | var5;

               for(int var8 = var4 - 1; var8 >= 1; --var8) {
                  int var9 = var2[var8];
                  if (var9 != var6) {
                     break;
                  }

                  var5 = 1 << 32 - var8;
                  if ((var9 & var5) != 0) {
                     var2[var8] = var2[var8 - 1];
                     break;
                  }

                  var2[var8] = var9 | var5;
               }
            } else {
               var7 = var2[var4 - 1];
            }

            var2[var4] = var7;

            for(int var10 = var4 + 1; var10 <= 32; ++var10) {
               if (var2[var10] == var6) {
                  var2[var10] = var7;
               }
            }
         }
      }

      this.tree = new int[8];
      int var12 = 0;

      for(int var13 = 0; var13 < this.entryCount; ++var13) {
         int var14 = this.codeLengths[var13];
         if (var14 != 0) {
            int var15 = var1[var13];
            int var16 = 0;

            for(int var17 = 0; var17 < var14; ++var17) {
               int var11 = Integer.MIN_VALUE >>> var17;
               if ((var15 & var11) != 0) {
                  if (this.tree[var16] == 0) {
                     this.tree[var16] = var12;
                  }

                  var16 = this.tree[var16];
               } else {
                  ++var16;
               }

               if (var16 >= this.tree.length) {
                  int[] var18 = new int[2 * this.tree.length];

                  for (int var19 = 0; var19 < this.tree.length; ++var19) {
                     var18[var19] = this.tree[var19];
                  }

                  this.tree = var18;
               }

               var11 >>>= 1;
            }

            this.tree[var16] = ~var13;
            if (var16 >= var12) {
               var12 = var16 + 1;
            }
         }
      }

   }

   static int intRootCopy(int var0, int var1) {
      int var2 = (int)Math.pow((double)var0, 1.0D / (double)var1) + 1;

      while(true) {
         int var3 = var2;
         int var4 = var1;
         int var5 = 1;

         for(; var4 > 1; var4 >>= 1) {
            if ((var4 & 1) != 0) {
               var5 *= var3;
            }

            var3 *= var3;
         }

         int var6;
         if (1 == var4) {
            var6 = var5 * var3;
         } else {
            var6 = var5;
         }

         if (var6 <= var0) {
            return var2;
         }

         --var2;
      }
   }

   public static int compareOps(IdComparator var0, Object var1, Object var2) {
      if (var0 == null) {
         var0.sameReference(var1);
      }

      int var3 = IdComparator.compareByPfId(var0, (FriendEntry)var1, (FriendEntry)var2, -1768089583);
      return var3;
   }

   public static int decodeEntryChecked(Codebook var0, BitReader var1) {
      if (var0 == null) {
         return var0.decodeEntry(var1);
      } else {
         int var2;
         for(var2 = 0; var0.tree[var2] >= 0; var2 = var1.readBit(1307008322) != 0 ? var0.tree[var2] : 1 + var2) {
            ;
         }

         return ~var0.tree[var2];
      }
   }

   void rebuildTreeFull() {
      int[] var1 = new int[this.entryCount];
      int[] var2 = new int[-2140823911];

      for(int var3 = 0; var3 < this.dimensions; ++var3) {
         int var4 = this.tree[var3];
         if (var4 != 0) {
            int var5 = 1 << 1805199768 - var4;
            int var6 = var2[var4];
            var1[var3] = var6;
            int var7;
            if ((var6 & var5) == 0) {
               var7 = var6 | var5;

               for(int var8 = var4 - 1; var8 >= 1; --var8) {
                  int var9 = var2[var8];
                  if (var9 != var6) {
                     break;
                  }

                  var5 = 1 << -567126972 - var8;
                  if ((var9 & var5) != 0) {
                     var2[var8] = var2[var8 - 1];
                     break;
                  }

                  var2[var8] = var9 | var5;
               }
            } else {
               var7 = var2[var4 - 1];
            }

            var2[var4] = var7;

            for(int var10 = var4 + 1; var10 <= -712806716; ++var10) {
               if (var2[var10] == var6) {
                  var2[var10] = var7;
               }
            }
         }
      }

      this.tree = new int[8];
      int var12 = 0;

      for(int var13 = 0; var13 < this.entryCount; ++var13) {
         int var14 = this.tree[var13];
         if (var14 != 0) {
            int var15 = var1[var13];
            int var16 = 0;

            for(int var17 = 0; var17 < var14; ++var17) {
               int var11 = Integer.MIN_VALUE >>> var17;
               if ((var15 & var11) != 0) {
                  if (this.codeLengths[var16] == 0) {
                     this.quantValues[var16] = var12;
                  }

                  var16 = this.tree[var16];
               } else {
                  ++var16;
               }

               if (var16 >= this.tree.length) {
                  int[] var18 = new int[2 * this.quantValues.length];

                  for (int var19 = 0; var19 < this.quantValues.length; ++var19) {
                     var18[var19] = this.quantValues[var19];
                  }

                  this.quantValues = var18;
               }

               var11 >>>= 1;
            }

            this.quantValues[var16] = ~var13;
            if (var16 >= var12) {
               var12 = var16 + 1;
            }
         }
      }

   }

   static int intRootBackup(int var0, int var1) {
      int var2 = (int)Math.pow((double)var0, 1.0D / (double)var1) + 1;

      while(true) {
         int var3 = var2;
         int var4 = var1;
         int var5 = 1;

         for(; var4 > 1; var4 >>= 1) {
            if ((var4 & 1) != 0) {
               var5 *= var3;
            }

            var3 *= var3;
         }

         int var6;
         if (1 == var4) {
            var6 = var5 * var3;
         } else {
            var6 = var5;
         }

         if (var6 <= var0) {
            return var2;
         }

         --var2;
      }
   }

   public static void buildTreeChecked(Codebook var0) {
      if (var0 == null) {
         var0.rebuildTreeFull();
      }

      int[] var1 = new int[var0.entryCount];
      int[] var2 = new int[33];

      for(int var3 = 0; var3 < var0.entryCount; ++var3) {
         int var4 = var0.codeLengths[var3];
         if (var4 != 0) {
            int var5 = 1 << 32 - var4;
            int var6 = var2[var4];
            var1[var3] = var6;
            int var7;
            if ((var6 & var5) == 0) {
               var7 = var6 | var5;

               for(int var8 = var4 - 1; var8 >= 1; --var8) {
                  int var9 = var2[var8];
                  if (var9 != var6) {
                     break;
                  }

                  var5 = 1 << 32 - var8;
                  if ((var9 & var5) != 0) {
                     var2[var8] = var2[var8 - 1];
                     break;
                  }

                  var2[var8] = var9 | var5;
               }
            } else {
               var7 = var2[var4 - 1];
            }

            var2[var4] = var7;

            for(int var10 = var4 + 1; var10 <= 32; ++var10) {
               if (var2[var10] == var6) {
                  var2[var10] = var7;
               }
            }
         }
      }

      var0.tree = new int[8];
      int var12 = 0;

      for(int var13 = 0; var13 < var0.entryCount; ++var13) {
         int var14 = var0.codeLengths[var13];
         if (var14 != 0) {
            int var15 = var1[var13];
            int var16 = 0;

            for(int var17 = 0; var17 < var14; ++var17) {
               int var11 = Integer.MIN_VALUE >>> var17;
               if ((var15 & var11) != 0) {
                  if (var0.tree[var16] == 0) {
                     var0.tree[var16] = var12;
                  }

                  var16 = var0.tree[var16];
               } else {
                  ++var16;
               }

               if (var16 >= var0.tree.length) {
                  int[] var18 = new int[2 * var0.tree.length];

                  for (int var19 = 0; var19 < var0.tree.length; ++var19) {
                     var18[var19] = var0.tree[var19];
                  }

                  var0.tree = var18;
               }

               var11 >>>= 1;
            }

            var0.tree[var16] = ~var13;
            if (var16 >= var12) {
               var12 = var16 + 1;
            }
         }
      }

   }

   public static void buildTreeNullable(Codebook var0) {
      if (var0 == null) {
         var0.rebuildTreeSwap();
      }

      int[] var1 = new int[var0.entryCount];
      int[] var2 = new int[33];

      for(int var3 = 0; var3 < var0.entryCount; ++var3) {
         int var4 = var0.codeLengths[var3];
         if (var4 != 0) {
            int var5 = 1 << 32 - var4;
            int var6 = var2[var4];
            var1[var3] = var6;
            int var7;
            if ((var6 & var5) == 0) {
               var7 = var6 | var5;

               for(int var8 = var4 - 1; var8 >= 1; --var8) {
                  int var9 = var2[var8];
                  if (var9 != var6) {
                     break;
                  }

                  var5 = 1 << 32 - var8;
                  if ((var9 & var5) != 0) {
                     var2[var8] = var2[var8 - 1];
                     break;
                  }

                  var2[var8] = var9 | var5;
               }
            } else {
               var7 = var2[var4 - 1];
            }

            var2[var4] = var7;

            for(int var10 = var4 + 1; var10 <= 32; ++var10) {
               if (var2[var10] == var6) {
                  var2[var10] = var7;
               }
            }
         }
      }

      var0.tree = new int[8];
      int var12 = 0;

      for(int var13 = 0; var13 < var0.entryCount; ++var13) {
         int var14 = var0.codeLengths[var13];
         if (var14 != 0) {
            int var15 = var1[var13];
            int var16 = 0;

            for(int var17 = 0; var17 < var14; ++var17) {
               int var11 = Integer.MIN_VALUE >>> var17;
               if ((var15 & var11) != 0) {
                  if (var0.tree[var16] == 0) {
                     var0.tree[var16] = var12;
                  }

                  var16 = var0.tree[var16];
               } else {
                  ++var16;
               }

               if (var16 >= var0.tree.length) {
                  int[] var18 = new int[2 * var0.tree.length];

                  for (int var19 = 0; var19 < var0.tree.length; ++var19) {
                     var18[var19] = var0.tree[var19];
                  }

                  var0.tree = var18;
               }

               var11 >>>= 1;
            }

            var0.tree[var16] = ~var13;
            if (var16 >= var12) {
               var12 = var16 + 1;
            }
         }
      }

   }

   public static int decodeStatic(Codebook var0, BitReader var1) {
      if (var0 == null) {
         var0.rebuildTreeFull();
      }

      int var2;
      for(var2 = 0; var0.tree[var2] >= 0; var2 = var1.readBit(1796802777) != 0 ? var0.tree[var2] : 1 + var2) {
         ;
      }

      return ~var0.tree[var2];
   }

   void rebuildTreeSwap() {
      int[] var1 = new int[this.dimensions];
      int[] var2 = new int[33];

      for(int var3 = 0; var3 < this.dimensions; ++var3) {
         int var4 = this.tree[var3];
         if (var4 != 0) {
            int var5 = 1 << 32 - var4;
            int var6 = var2[var4];
            var1[var3] = var6;
            int var7;
            if ((var6 & var5) == 0) {
               var7 = var6 | var5;

               for(int var8 = var4 - 1; var8 >= 1; --var8) {
                  int var9 = var2[var8];
                  if (var9 != var6) {
                     break;
                  }

                  var5 = 1 << 32 - var8;
                  if ((var9 & var5) != 0) {
                     var2[var8] = var2[var8 - 1];
                     break;
                  }

                  var2[var8] = var9 | var5;
               }
            } else {
               var7 = var2[var4 - 1];
            }

            var2[var4] = var7;

            for(int var10 = var4 + 1; var10 <= 32; ++var10) {
               if (var2[var10] == var6) {
                  var2[var10] = var7;
               }
            }
         }
      }

      this.codeLengths = new int[8];
      int var12 = 0;

      for(int var13 = 0; var13 < this.dimensions; ++var13) {
         int var14 = this.tree[var13];
         if (var14 != 0) {
            int var15 = var1[var13];
            int var16 = 0;

            for(int var17 = 0; var17 < var14; ++var17) {
               int var11 = Integer.MIN_VALUE >>> var17;
               if ((var15 & var11) != 0) {
                  if (this.tree[var16] == 0) {
                     this.tree[var16] = var12;
                  }

                  var16 = this.quantValues[var16];
               } else {
                  ++var16;
               }

               if (var16 >= this.quantValues.length) {
                  int[] var18 = new int[2 * this.codeLengths.length];

                  for (int var19 = 0; var19 < this.tree.length; ++var19) {
                     var18[var19] = this.codeLengths[var19];
                  }

                  this.tree = var18;
               }

               var11 >>>= 1;
            }

            this.codeLengths[var16] = ~var13;
            if (var16 >= var12) {
               var12 = var16 + 1;
            }
         }
      }

   }

   public static boolean applyFlags(Channel2 var0, boolean var1, boolean var2, boolean var3) {
      boolean var4 = var0.apply(var0.flags * 1079798799, var1, var2, var3, -1879684280);
      return var4;
   }

   float[] readVectorCopy(BitReader var1) {
      return this.vectors[this.decodeEntry(var1)];
   }

   Codebook() {
      BitReader var1 = SoundDecoder.defaultReader;
      var1.readBits(24, 598643116);
      this.dimensions = var1.readBits(16, 17635200);
      this.entryCount = var1.readBits(24, -1162514847);
      this.codeLengths = new int[this.entryCount];
      boolean var2 = var1.readBit(1291263857) != 0;
      int var3;
      int var4;
      if (var2) {
         var3 = 0;
         var4 = var1.readBits(5, 294244130) + 1;

         while(var3 < this.entryCount) {
            int var5 = var1.readBits(Bits.bitsFor(this.entryCount - var3, (byte)102), -1885969435);

            for(int var6 = 0; var6 < var5; ++var6) {
               this.codeLengths[var3++] = var4;
            }

            ++var4;
         }
      } else {
         boolean var8 = var1.readBit(1137728248) != 0;

         for(int var9 = 0; var9 < this.entryCount; ++var9) {
            if (var8 && var1.readBit(1546733198) == 0) {
               this.codeLengths[var9] = 0;
            } else {
               this.codeLengths[var9] = var1.readBits(5, -1402561150) + 1;
            }
         }
      }

      Codebook.buildTreeNullable(this);
      var3 = var1.readBits(4, -410321634);
      if (var3 > 0) {
         float var10 = RawSection.toFloat(var1.readBits(32, -452423926));
         float var11 = RawSection.toFloat(var1.readBits(32, 51341611));
         var4 = var1.readBits(4, 1333009375) + 1;
         boolean var12 = var1.readBit(2075207830) != 0;
         int var7;
         if (var3 == 1) {
            var7 = intRoot(this.entryCount, this.dimensions);
         } else {
            var7 = this.entryCount * this.dimensions;
         }

         this.quantValues = new int[var7];

         for(int var13 = 0; var13 < var7; ++var13) {
            this.quantValues[var13] = var1.readBits(var4, 1763207596);
         }

         this.vectors = new float[this.entryCount][this.dimensions];
         int var16;
         int var17;
         int var18;
         int var19;
         float var20;
         float var21;
         if (var3 == 1) {
            // Lookup type 1: each dimension indexes the value table by a mixed-radix digit of the entry.
            for(var16 = 0; var16 < this.entryCount; ++var16) {
               var17 = 0;
               var20 = 0.0F;

               for(var18 = 1; var17 < this.dimensions; ++var17) {
                  var19 = var16 / var18 % var7;
                  var21 = (float)this.quantValues[var19] * var11 + var10 + var20;
                  this.vectors[var16][var17] = var21;
                  if (var12) {
                     var20 = var21;
                  }

                  var18 *= var7;
               }
            }
         } else {
            for(var16 = 0; var16 < this.entryCount; ++var16) {
               var17 = 0;
               var20 = 0.0F;

               for(var18 = var16 * this.dimensions; var17 < this.dimensions; ++var18) {
                  var21 = (float)this.quantValues[var18] * var11 + var10 + var20;
                  this.vectors[var16][var17] = var21;
                  if (var12) {
                     var20 = var21;
                  }

                  ++var17;
               }
            }
         }
      }

   }
}
