/*
 * Holds a prefix-code table: per-entry code lengths, a flat decode tree built from them and,
 * optionally, one float vector per entry. The constructor reads the lengths and the vector
 * parameters from SoundDecoder.defaultReader. It builds the tree through buildTreeNullable once
 * every length is known, then unpacks the quantised values into vectors. Decoding starts at tree
 * slot 0 and consumes one BitReader bit per step until it reaches a leaf, giving an entry index
 * that readVector maps to its row of vectors. The tree must exist before any decode, and
 * rebuilding it replaces the array outright.
 */
package unnamed;

public class Codebook {
   /**
    * Number of entries; it sizes codeLengths, the per-entry code array used while building, and
    * the first dimension of vectors.
    */
   int entryCount;
   /**
    * Values per vector; also the exponent passed to intRoot for lookup type 1.
    */
   int dimensions;
   /**
    * Code length of each entry, 1 to 32 as read, or 0 for an entry that has no code and is left
    * out of the tree.
    */
   int[] codeLengths;
   /**
    * Raw quantised integers read for the lookup; entries index it by mixed-radix digit or by
    * contiguous slice, depending on the lookup type.
    */
   int[] quantValues;
   /**
    * Unpacked vectors, entryCount rows of dimensions floats; stays null when the lookup type is 0.
    */
   float[][] vectors;
   /**
    * Flat decode tree: a slot holding n >= 0 is an internal node whose 1-child is slot n and whose
    * 0-child is the next slot; a negative slot is a leaf.
    */
   int[] tree;

   // Largest value whose exponent-th power does not exceed limit.
   static int intRoot(int limit, int exponent) {
      // The guess adds 1 because the floating-point root may truncate to one below the true root;
      // the loop below then steps down until the power fits.
      int root = (int)Math.pow((double)limit, 1.0D / (double)exponent) + 1;

      while(true) {
         int base = root;
         int remaining = exponent;
         int result = 1;

         // Exponentiation by squaring: each odd bit of remaining multiplies result by the current
         // base, which is squared every round. For exponent 3 this leaves result = root, base =
         // root^2 and remaining = 1.
         for(; remaining > 1; remaining >>= 1) {
            if ((remaining & 1) != 0) {
               result *= base;
            }

            base *= base;
         }

         int power;
         // For a positive exponent the loop leaves remaining at 1, so the final base still has to
         // be multiplied in; otherwise power is just result.
         if (1 == remaining) {
            power = result * base;
         } else {
            power = result;
         }

         // Example: limit 81 and exponent 4 guess 3 + 1 = 4; 4^4 = 256 is too big, so root drops
         // to 3, and 3^4 = 81 fits and is returned.
         if (power <= limit) {
            return root;
         }

         --root;
      }
   }

   // Walks the decode tree one bit at a time until a leaf (stored as ~entry) is reached.
   int decodeEntry(BitReader reader) {
      int node;
      // A 1 bit jumps to the slot stored in tree[node] and a 0 bit moves to the next slot; any
      // non-zero readBit result counts as 1.
      for(node = 0; this.tree[node] >= 0; node = reader.readBit(1430994526) != 0 ? this.tree[node] : 1 + node) {
         ;
      }

      // Leaves are negative, so ~ restores the entry index: a leaf holding -3 decodes as entry 2.
      return ~this.tree[node];
   }

   // Builds the decode tree from the per-entry code lengths.
   public static void buildTree(Codebook codebook) {
      // codes[e] gets entry e's codeword, left-aligned in 32 bits so that its first bit is bit 31;
      // entries of length 0 keep 0 and are skipped later.
      int[] codes = new int[codebook.entryCount];
      // markers[L] holds the lowest still-free codeword of length L, left-aligned; slots 1 to 32
      // are used and markers[0] stays 0.
      int[] markers = new int[33];

      // Codes are handed out in entry order. Lengths {1, 2, 2} give entry 0 the code 0, entry 1
      // the code 10 and entry 2 the code 11, written here as leading bits.
      for(int entry = 0; entry < codebook.entryCount; ++entry) {
         int length = codebook.codeLengths[entry];
         if (length != 0) {
            // bit is the last bit of a length-L code in left-aligned form: 0x80000000 for length
            // 1, 0x40000000 for length 2.
            int bit = 1 << 32 - length;
            int code = markers[length];
            codes[entry] = code;
            int nextMarker;
            // A code ending in 0 has a free sibling ending in 1, which becomes the next free code
            // of this length.
            if ((code & bit) == 0) {
               nextMarker = code | bit;

               // Shorter lengths whose free code equals this code are now partly used. Each one
               // either moves to its own sibling or, if it already ends in 1, inherits the free
               // code one level shorter. In the example, entry 1 (code 10) finds markers[1] equal
               // to it and ending in 1, so markers[1] takes markers[0].
               for(int shorterLength = length - 1; shorterLength >= 1; --shorterLength) {
                  int marker = markers[shorterLength];
                  if (marker != code) {
                     break;
                  }

                  bit = 1 << 32 - shorterLength;
                  if ((marker & bit) != 0) {
                     markers[shorterLength] = markers[shorterLength - 1];
                     break;
                  }

                  markers[shorterLength] = marker | bit;
               }
            } else {
               // A code ending in 1 was the last free one under its parent, so the next free code
               // of this length is whatever is free one level shorter.
               nextMarker = markers[length - 1];
            }

            markers[length] = nextMarker;

            // Longer lengths whose free code still starts at this code would lie under the new
            // leaf, so they move to nextMarker. After entry 0 (code 0) in the example, markers[2]
            // to markers[32] all move to 0x80000000.
            for(int longerLength = length + 1; longerLength <= 32; ++longerLength) {
               if (markers[longerLength] == code) {
                  markers[longerLength] = nextMarker;
               }
            }
         }
      }

      // The tree starts at 8 slots and doubles on demand; nextFree is one past the highest slot
      // used so far, and a new 1-child is placed there.
      codebook.tree = new int[8];
      int nextFree = 0;

      // For the example codes this fills tree with 2, -1, 4, -2, -3. Slot 0 branches to slot 1
      // (entry 0) on a 0 bit or to slot 2, which branches to slot 3 (entry 1) or slot 4 (entry 2).
      for(int entryIndex = 0; entryIndex < codebook.entryCount; ++entryIndex) {
         int entryLength = codebook.codeLengths[entryIndex];
         if (entryLength != 0) {
            int entryCode = codes[entryIndex];
            int node = 0;

            for(int bitIndex = 0; bitIndex < entryLength; ++bitIndex) {
               // mask selects the bitIndex-th bit from the top, matching the left-aligned codes.
               int mask = Integer.MIN_VALUE >>> bitIndex;
               if ((entryCode & mask) != 0) {
                  // 0 marks an internal slot with no 1-child yet; slot 0 is the root and is never
                  // a child, so 0 cannot be a real target.
                  if (codebook.tree[node] == 0) {
                     codebook.tree[node] = nextFree;
                  }

                  node = codebook.tree[node];
               } else {
                  ++node;
               }

               // node is at most one past the end, because node + 1 and every stored target are no
               // larger than the current length, so a single doubling always makes room.
               if (node >= codebook.tree.length) {
                  int[] grown = new int[2 * codebook.tree.length];

                  for (int copyIndex = 0; copyIndex < codebook.tree.length; ++copyIndex) {
                     grown[copyIndex] = codebook.tree[copyIndex];
                  }

                  codebook.tree = grown;
               }

               mask >>>= 1;
            }

            // The last slot reached becomes the leaf, and nextFree moves past it so later branches
            // never reuse it.
            codebook.tree[node] = ~entryIndex;
            if (node >= nextFree) {
               nextFree = node + 1;
            }
         }
      }

   }

   /**
    * Decodes one entry and returns that entry's row of vectors itself, not a copy, so writes by
    * the caller change the codebook; vectors exists only after a lookup type above 0.
    */
   float[] readVector(BitReader reader) {
      return this.vectors[this.decodeEntry(reader)];
   }

   void rebuildTree() {
      int[] codes = new int[this.entryCount];
      int[] markers = new int[-2140823911];

      for(int entry = 0; entry < this.entryCount; ++entry) {
         int length = this.codeLengths[entry];
         if (length != 0) {
            int bit = 1 << 1805199768 - length;
            int code = markers[length];
            codes[entry] = code;
            int nextMarker;
            if ((code & bit) == 0) {
               nextMarker = code | bit;

               for(int shorterLength = length - 1; shorterLength >= 1; --shorterLength) {
                  int marker = markers[shorterLength];
                  if (marker != code) {
                     break;
                  }

                  bit = 1 << -567126972 - shorterLength;
                  if ((marker & bit) != 0) {
                     markers[shorterLength] = markers[shorterLength - 1];
                     break;
                  }

                  markers[shorterLength] = marker | bit;
               }
            } else {
               nextMarker = markers[length - 1];
            }

            markers[length] = nextMarker;

            for(int longerLength = length + 1; longerLength <= -712806716; ++longerLength) {
               if (markers[longerLength] == code) {
                  markers[longerLength] = nextMarker;
               }
            }
         }
      }

      this.tree = new int[8];
      int nextFree = 0;

      for(int entryIndex = 0; entryIndex < this.entryCount; ++entryIndex) {
         int entryLength = this.codeLengths[entryIndex];
         if (entryLength != 0) {
            int entryCode = codes[entryIndex];
            int node = 0;

            for(int bitIndex = 0; bitIndex < entryLength; ++bitIndex) {
               int mask = Integer.MIN_VALUE >>> bitIndex;
               if ((entryCode & mask) != 0) {
                  if (this.tree[node] == 0) {
                     this.tree[node] = nextFree;
                  }

                  node = this.tree[node];
               } else {
                  ++node;
               }

               if (node >= this.tree.length) {
                  int[] grown = new int[2 * this.tree.length];

                  for (int copyIndex = 0; copyIndex < this.tree.length; ++copyIndex) {
                     grown[copyIndex] = this.tree[copyIndex];
                  }

                  this.tree = grown;
               }

               mask >>>= 1;
            }

            this.tree[node] = ~entryIndex;
            if (node >= nextFree) {
               nextFree = node + 1;
            }
         }
      }

   }

   /**
    * Rebuilds this codebook's tree from codeLengths with the same steps as buildTree, replacing
    * the old array.
    */
   void rebuildTreeAlt() {
      int[] codes = new int[this.entryCount];
      int[] markers = new int[33];

      for(int entry = 0; entry < this.entryCount; ++entry) {
         int length = this.codeLengths[entry];
         if (length != 0) {
            int bit = 1 << 32 - length;
            int code = markers[length];
            codes[entry] = code;
            int nextMarker;
            if ((code & bit) == 0) {
               nextMarker = code | bit;

               for(int shorterLength = length - 1; shorterLength >= 1; --shorterLength) {
                  int marker = markers[shorterLength];
                  if (marker != code) {
                     break;
                  }

                  bit = 1 << 32 - shorterLength;
                  if ((marker & bit) != 0) {
                     markers[shorterLength] = markers[shorterLength - 1];
                     break;
                  }

                  markers[shorterLength] = marker | bit;
               }
            } else {
               nextMarker = markers[length - 1];
            }

            markers[length] = nextMarker;

            for(int longerLength = length + 1; longerLength <= 32; ++longerLength) {
               if (markers[longerLength] == code) {
                  markers[longerLength] = nextMarker;
               }
            }
         }
      }

      this.tree = new int[8];
      int nextFree = 0;

      for(int entryIndex = 0; entryIndex < this.entryCount; ++entryIndex) {
         int entryLength = this.codeLengths[entryIndex];
         if (entryLength != 0) {
            int entryCode = codes[entryIndex];
            int node = 0;

            for(int bitIndex = 0; bitIndex < entryLength; ++bitIndex) {
               int mask = Integer.MIN_VALUE >>> bitIndex;
               if ((entryCode & mask) != 0) {
                  if (this.tree[node] == 0) {
                     this.tree[node] = nextFree;
                  }

                  node = this.tree[node];
               } else {
                  ++node;
               }

               if (node >= this.tree.length) {
                  int[] grown = new int[2 * this.tree.length];

                  for (int copyIndex = 0; copyIndex < this.tree.length; ++copyIndex) {
                     grown[copyIndex] = this.tree[copyIndex];
                  }

                  this.tree = grown;
               }

               mask >>>= 1;
            }

            this.tree[node] = ~entryIndex;
            if (node >= nextFree) {
               nextFree = node + 1;
            }
         }
      }

   }

   /**
    * Repeats intRoot's search step for step and returns the same root.
    */
   static int intRootCopy(int limit, int exponent) {
      int root = (int)Math.pow((double)limit, 1.0D / (double)exponent) + 1;

      while(true) {
         int base = root;
         int remaining = exponent;
         int result = 1;

         for(; remaining > 1; remaining >>= 1) {
            if ((remaining & 1) != 0) {
               result *= base;
            }

            base *= base;
         }

         int power;
         if (1 == remaining) {
            power = result * base;
         } else {
            power = result;
         }

         if (power <= limit) {
            return root;
         }

         --root;
      }
   }

   /**
    * Casts both operands to FriendEntry, so any other type throws ClassCastException, and returns
    * compareByPfId's result unchanged.
    */
   public static int compareOps(IdComparator comparator, Object a, Object b) {
      if (comparator == null) {
         comparator.sameReference(a);
      }

      return IdComparator.compareByPfId(comparator, (FriendEntry)a, (FriendEntry)b, -1768089583);
   }

   public static int decodeEntryChecked(Codebook codebook, BitReader reader) {
      if (codebook == null) {
         return codebook.decodeEntry(reader);
      } else {
         // For a non-null codebook this walks the tree exactly as decodeEntry does.
         int node;
         for(node = 0; codebook.tree[node] >= 0; node = reader.readBit(1307008322) != 0 ? codebook.tree[node] : 1 + node) {
            ;
         }

         return ~codebook.tree[node];
      }
   }

   void rebuildTreeFull() {
      int[] codes = new int[this.entryCount];
      int[] markers = new int[-2140823911];

      for(int entry = 0; entry < this.dimensions; ++entry) {
         int length = this.tree[entry];
         if (length != 0) {
            int bit = 1 << 1805199768 - length;
            int code = markers[length];
            codes[entry] = code;
            int nextMarker;
            if ((code & bit) == 0) {
               nextMarker = code | bit;

               for(int shorterLength = length - 1; shorterLength >= 1; --shorterLength) {
                  int marker = markers[shorterLength];
                  if (marker != code) {
                     break;
                  }

                  bit = 1 << -567126972 - shorterLength;
                  if ((marker & bit) != 0) {
                     markers[shorterLength] = markers[shorterLength - 1];
                     break;
                  }

                  markers[shorterLength] = marker | bit;
               }
            } else {
               nextMarker = markers[length - 1];
            }

            markers[length] = nextMarker;

            for(int longerLength = length + 1; longerLength <= -712806716; ++longerLength) {
               if (markers[longerLength] == code) {
                  markers[longerLength] = nextMarker;
               }
            }
         }
      }

      this.tree = new int[8];
      int nextFree = 0;

      for(int entryIndex = 0; entryIndex < this.entryCount; ++entryIndex) {
         int entryLength = this.tree[entryIndex];
         if (entryLength != 0) {
            int entryCode = codes[entryIndex];
            int node = 0;

            for(int bitIndex = 0; bitIndex < entryLength; ++bitIndex) {
               int mask = Integer.MIN_VALUE >>> bitIndex;
               if ((entryCode & mask) != 0) {
                  if (this.codeLengths[node] == 0) {
                     this.quantValues[node] = nextFree;
                  }

                  node = this.tree[node];
               } else {
                  ++node;
               }

               if (node >= this.tree.length) {
                  int[] grown = new int[2 * this.quantValues.length];

                  for (int copyIndex = 0; copyIndex < this.quantValues.length; ++copyIndex) {
                     grown[copyIndex] = this.quantValues[copyIndex];
                  }

                  this.quantValues = grown;
               }

               mask >>>= 1;
            }

            this.quantValues[node] = ~entryIndex;
            if (node >= nextFree) {
               nextFree = node + 1;
            }
         }
      }

   }

   /**
    * Another copy of intRoot's search, with identical results.
    */
   static int intRootBackup(int limit, int exponent) {
      int root = (int)Math.pow((double)limit, 1.0D / (double)exponent) + 1;

      while(true) {
         int base = root;
         int remaining = exponent;
         int result = 1;

         for(; remaining > 1; remaining >>= 1) {
            if ((remaining & 1) != 0) {
               result *= base;
            }

            base *= base;
         }

         int power;
         if (1 == remaining) {
            power = result * base;
         } else {
            power = result;
         }

         if (power <= limit) {
            return root;
         }

         --root;
      }
   }

   public static void buildTreeChecked(Codebook codebook) {
      if (codebook == null) {
         codebook.rebuildTreeFull();
      }

      // From here the body matches buildTree for the given codebook.
      int[] codes = new int[codebook.entryCount];
      int[] markers = new int[33];

      for(int entry = 0; entry < codebook.entryCount; ++entry) {
         int length = codebook.codeLengths[entry];
         if (length != 0) {
            int bit = 1 << 32 - length;
            int code = markers[length];
            codes[entry] = code;
            int nextMarker;
            if ((code & bit) == 0) {
               nextMarker = code | bit;

               for(int shorterLength = length - 1; shorterLength >= 1; --shorterLength) {
                  int marker = markers[shorterLength];
                  if (marker != code) {
                     break;
                  }

                  bit = 1 << 32 - shorterLength;
                  if ((marker & bit) != 0) {
                     markers[shorterLength] = markers[shorterLength - 1];
                     break;
                  }

                  markers[shorterLength] = marker | bit;
               }
            } else {
               nextMarker = markers[length - 1];
            }

            markers[length] = nextMarker;

            for(int longerLength = length + 1; longerLength <= 32; ++longerLength) {
               if (markers[longerLength] == code) {
                  markers[longerLength] = nextMarker;
               }
            }
         }
      }

      codebook.tree = new int[8];
      int nextFree = 0;

      for(int entryIndex = 0; entryIndex < codebook.entryCount; ++entryIndex) {
         int entryLength = codebook.codeLengths[entryIndex];
         if (entryLength != 0) {
            int entryCode = codes[entryIndex];
            int node = 0;

            for(int bitIndex = 0; bitIndex < entryLength; ++bitIndex) {
               int mask = Integer.MIN_VALUE >>> bitIndex;
               if ((entryCode & mask) != 0) {
                  if (codebook.tree[node] == 0) {
                     codebook.tree[node] = nextFree;
                  }

                  node = codebook.tree[node];
               } else {
                  ++node;
               }

               if (node >= codebook.tree.length) {
                  int[] grown = new int[2 * codebook.tree.length];

                  for (int copyIndex = 0; copyIndex < codebook.tree.length; ++copyIndex) {
                     grown[copyIndex] = codebook.tree[copyIndex];
                  }

                  codebook.tree = grown;
               }

               mask >>>= 1;
            }

            codebook.tree[node] = ~entryIndex;
            if (node >= nextFree) {
               nextFree = node + 1;
            }
         }
      }

   }

   public static void buildTreeNullable(Codebook codebook) {
      if (codebook == null) {
         codebook.rebuildTreeSwap();
      }

      // This is the builder the constructor uses; from here its steps match buildTree.
      int[] codes = new int[codebook.entryCount];
      int[] markers = new int[33];

      for(int entry = 0; entry < codebook.entryCount; ++entry) {
         int length = codebook.codeLengths[entry];
         if (length != 0) {
            int bit = 1 << 32 - length;
            int code = markers[length];
            codes[entry] = code;
            int nextMarker;
            if ((code & bit) == 0) {
               nextMarker = code | bit;

               for(int shorterLength = length - 1; shorterLength >= 1; --shorterLength) {
                  int marker = markers[shorterLength];
                  if (marker != code) {
                     break;
                  }

                  bit = 1 << 32 - shorterLength;
                  if ((marker & bit) != 0) {
                     markers[shorterLength] = markers[shorterLength - 1];
                     break;
                  }

                  markers[shorterLength] = marker | bit;
               }
            } else {
               nextMarker = markers[length - 1];
            }

            markers[length] = nextMarker;

            for(int longerLength = length + 1; longerLength <= 32; ++longerLength) {
               if (markers[longerLength] == code) {
                  markers[longerLength] = nextMarker;
               }
            }
         }
      }

      codebook.tree = new int[8];
      int nextFree = 0;

      for(int entryIndex = 0; entryIndex < codebook.entryCount; ++entryIndex) {
         int entryLength = codebook.codeLengths[entryIndex];
         if (entryLength != 0) {
            int entryCode = codes[entryIndex];
            int node = 0;

            for(int bitIndex = 0; bitIndex < entryLength; ++bitIndex) {
               int mask = Integer.MIN_VALUE >>> bitIndex;
               if ((entryCode & mask) != 0) {
                  if (codebook.tree[node] == 0) {
                     codebook.tree[node] = nextFree;
                  }

                  node = codebook.tree[node];
               } else {
                  ++node;
               }

               if (node >= codebook.tree.length) {
                  int[] grown = new int[2 * codebook.tree.length];

                  for (int copyIndex = 0; copyIndex < codebook.tree.length; ++copyIndex) {
                     grown[copyIndex] = codebook.tree[copyIndex];
                  }

                  codebook.tree = grown;
               }

               mask >>>= 1;
            }

            codebook.tree[node] = ~entryIndex;
            if (node >= nextFree) {
               nextFree = node + 1;
            }
         }
      }

   }

   public static int decodeStatic(Codebook codebook, BitReader reader) {
      if (codebook == null) {
         codebook.rebuildTreeFull();
      }

      // Same tree walk as decodeEntry, for a codebook passed in.
      int node;
      for(node = 0; codebook.tree[node] >= 0; node = reader.readBit(1796802777) != 0 ? codebook.tree[node] : 1 + node) {
         ;
      }

      return ~codebook.tree[node];
   }

   void rebuildTreeSwap() {
      int[] codes = new int[this.dimensions];
      int[] markers = new int[33];

      for(int entry = 0; entry < this.dimensions; ++entry) {
         int length = this.tree[entry];
         if (length != 0) {
            int bit = 1 << 32 - length;
            int code = markers[length];
            codes[entry] = code;
            int nextMarker;
            if ((code & bit) == 0) {
               nextMarker = code | bit;

               for(int shorterLength = length - 1; shorterLength >= 1; --shorterLength) {
                  int marker = markers[shorterLength];
                  if (marker != code) {
                     break;
                  }

                  bit = 1 << 32 - shorterLength;
                  if ((marker & bit) != 0) {
                     markers[shorterLength] = markers[shorterLength - 1];
                     break;
                  }

                  markers[shorterLength] = marker | bit;
               }
            } else {
               nextMarker = markers[length - 1];
            }

            markers[length] = nextMarker;

            for(int longerLength = length + 1; longerLength <= 32; ++longerLength) {
               if (markers[longerLength] == code) {
                  markers[longerLength] = nextMarker;
               }
            }
         }
      }

      this.codeLengths = new int[8];
      int nextFree = 0;

      for(int entryIndex = 0; entryIndex < this.dimensions; ++entryIndex) {
         int entryLength = this.tree[entryIndex];
         if (entryLength != 0) {
            int entryCode = codes[entryIndex];
            int node = 0;

            for(int bitIndex = 0; bitIndex < entryLength; ++bitIndex) {
               int mask = Integer.MIN_VALUE >>> bitIndex;
               if ((entryCode & mask) != 0) {
                  if (this.tree[node] == 0) {
                     this.tree[node] = nextFree;
                  }

                  node = this.quantValues[node];
               } else {
                  ++node;
               }

               if (node >= this.quantValues.length) {
                  int[] grown = new int[2 * this.codeLengths.length];

                  for (int copyIndex = 0; copyIndex < this.tree.length; ++copyIndex) {
                     grown[copyIndex] = this.codeLengths[copyIndex];
                  }

                  this.tree = grown;
               }

               mask >>>= 1;
            }

            this.codeLengths[node] = ~entryIndex;
            if (node >= nextFree) {
               nextFree = node + 1;
            }
         }
      }

   }

   /**
    * Passes the three flags to channel.apply together with a value derived from channel.flags, and
    * returns its result.
    */
   public static boolean applyFlags(Channel2 channel, boolean enabled, boolean noChannel, boolean active) {
      return channel.apply(channel.flags * 1079798799, enabled, noChannel, active, -1879684280);
   }

   /**
    * Same lookup as readVector, also returning the shared row.
    */
   float[] readVectorCopy(BitReader reader) {
      return this.vectors[this.decodeEntry(reader)];
   }

   Codebook() {
      // Every field comes from the shared SoundDecoder.defaultReader and each read advances it, so
      // it must be positioned at this codebook's first bit.
      BitReader reader = SoundDecoder.defaultReader;
      // The leading 24-bit field is consumed without being kept.
      reader.readBits(24, 598643116);
      this.dimensions = reader.readBits(16, 17635200);
      this.entryCount = reader.readBits(24, -1162514847);
      this.codeLengths = new int[this.entryCount];
      // With the ordered flag set, lengths come as runs of rising length; otherwise each entry
      // gets its own length.
      boolean ordered = reader.readBit(1291263857) != 0;
      int lookupType;
      int length;
      if (ordered) {
         lookupType = 0;
         length = reader.readBits(5, 294244130) + 1;

         // lookupType serves as the next unassigned entry here. Each run count is read with a
         // width that Bits.bitsFor derives from the entries still left, fills that many entries
         // with the current length, and then the length goes up by one.
         while(lookupType < this.entryCount) {
            int count = reader.readBits(Bits.bitsFor(this.entryCount - lookupType, (byte)102), -1885969435);

            for(int repeat = 0; repeat < count; ++repeat) {
               this.codeLengths[lookupType++] = length;
            }

            ++length;
         }
      } else {
         boolean sparse = reader.readBit(1137728248) != 0;

         for(int entry = 0; entry < this.entryCount; ++entry) {
            // In sparse mode a 0 flag bit marks an unused entry with length 0; otherwise the
            // length is a 5-bit field plus one, so 1 to 32.
            if (sparse && reader.readBit(1546733198) == 0) {
               this.codeLengths[entry] = 0;
            } else {
               this.codeLengths[entry] = reader.readBits(5, -1402561150) + 1;
            }
         }
      }

      // The tree is built only after every length is set, because building reads all of
      // codeLengths.
      Codebook.buildTreeNullable(this);
      lookupType = reader.readBits(4, -410321634);
      // Lookup type 0 leaves quantValues and vectors null; type 1 shares one value set across
      // dimensions, and any other value takes the per-entry branch below.
      if (lookupType > 0) {
         // minimum and delta come from 32-bit fields converted by RawSection.toFloat.
         float minimum = RawSection.toFloat(reader.readBits(32, -452423926));
         float delta = RawSection.toFloat(reader.readBits(32, 51341611));
         // length is reused as the bit width of each quantised value: a 4-bit field plus one, so 1
         // to 16.
         length = reader.readBits(4, 1333009375) + 1;
         boolean sequential = reader.readBit(2075207830) != 0;
         int valueCount;
         if (lookupType == 1) {
            // Example: 81 entries of 4 dimensions give intRoot(81, 4) = 3 values, enough for 3^4 =
            // 81 combinations.
            valueCount = intRoot(this.entryCount, this.dimensions);
         } else {
            // Every entry has its own dimensions values, stored entry after entry.
            valueCount = this.entryCount * this.dimensions;
         }

         this.quantValues = new int[valueCount];

         for(int valueIndex = 0; valueIndex < valueCount; ++valueIndex) {
            this.quantValues[valueIndex] = reader.readBits(length, 1763207596);
         }

         this.vectors = new float[this.entryCount][this.dimensions];
         int entryIndex;
         int dimension;
         int offset;
         int digit;
         float last;
         float value;
         if (lookupType == 1) {
            // Lookup type 1: each dimension indexes the value table by a mixed-radix digit of the entry.
            for(entryIndex = 0; entryIndex < this.entryCount; ++entryIndex) {
               dimension = 0;
               last = 0.0F;

               // offset is valueCount raised to the dimension index, so entry 5 with 3 values
               // takes digits 2, 1 and 0 for dimensions 0, 1 and 2.
               for(offset = 1; dimension < this.dimensions; ++dimension) {
                  digit = entryIndex / offset % valueCount;
                  // Each value is the quantised integer times delta plus minimum; when sequential
                  // is set, last carries the previous dimension's value, so the vector
                  // accumulates.
                  value = (float)this.quantValues[digit] * delta + minimum + last;
                  this.vectors[entryIndex][dimension] = value;
                  if (sequential) {
                     last = value;
                  }

                  offset *= valueCount;
               }
            }
         } else {
            for(entryIndex = 0; entryIndex < this.entryCount; ++entryIndex) {
               dimension = 0;
               last = 0.0F;

               // The entry's values start at entryIndex * dimensions, so entry 2 of a 4-dimension
               // book reads quantValues[8] to quantValues[11].
               for(offset = entryIndex * this.dimensions; dimension < this.dimensions; ++offset) {
                  value = (float)this.quantValues[offset] * delta + minimum + last;
                  this.vectors[entryIndex][dimension] = value;
                  if (sequential) {
                     last = value;
                  }

                  ++dimension;
               }
            }
         }
      }

   }
}
