/*
 * Decodes blocks of float samples from a bit stream, using the shared SoundDecoder codebooks. The
 * constructor reads a layout header and builds envelopeTable, which lists up to eight codebook
 * indices per class. mixSamples zeroes the output, decodes a class for each block in pass 0, and
 * in each of eight passes adds vectors from that class's codebook into the block's sample range.
 * The two static mix methods repeat this work for a given mixer, and mixSamplesWide follows the
 * same shape with its sizes taken from other fields. A few unrelated static helpers build the
 * world scene, update the world map zoom and count clan channel members.
 */
package unnamed;

import net.runelite.api.Client;

public class SoundMixer {
   /**
    * Index of the codebook whose entries encode the class numbers of several blocks at once.
    */
   int rateIndex;
   /**
    * Selects the sample layout: zero interleaves vector elements across a block, and any other
    * value fills the block contiguously.
    */
   int channelCount;
   int totalSamples;
   /**
    * Indexed by class*8+pass; each entry is a codebook index, or -1 when that class uses no
    * codebook in that pass.
    */
   int[] envelopeTable;
   /**
    * Number of classes, from 1 to 64 because it is read as 6 bits plus one; decoded class numbers
    * are taken modulo this.
    */
   int alphabetSize;
   /**
    * Samples per block, read as 24 bits plus one, so it is at least 1 and the block-count division
    * cannot divide by zero.
    */
   int blockSize;
   /**
    * startOffset and totalSamples bound the decoded range; their difference divided by blockSize
    * gives the block count.
    */
   int startOffset;

   /**
    * Static copy of mixSamples applied to mixer; for a non-null mixer it gives the same result as
    * calling mixSamples on it.
    */
   public static void mixSamplesStatic(SoundMixer mixer, float[] samples, int count, boolean skip, BitReader reader) {
      if (mixer == null) {
         mixer.mixSamplesWide(samples, count, skip, reader);
      } else {
         for(int i = 0; i < count; ++i) {
            samples[i] = 0.0F;
         }

         if (!skip) {
            int dimensions = SoundDecoder.codebooks[mixer.rateIndex].dimensions;
            int blockCount = (mixer.totalSamples - mixer.startOffset) / mixer.blockSize;
            int[] classes = new int[blockCount];

            for(int pass = 0; pass < 8; ++pass) {
               int block = 0;
               while(block < blockCount) {
                  if (pass == 0) {
                     int entry = SoundDecoder.codebooks[mixer.rateIndex].decodeEntry(reader);

                     for(int j = dimensions - 1; j >= 0; --j) {
                        if (block + j < blockCount) {
                           classes[block + j] = entry % mixer.alphabetSize;
                        }

                        entry /= mixer.alphabetSize;
                     }
                  }

                  for(int j = 0; j < dimensions; ++j) {
                     int classIndex = classes[block];
                     int bookIndex = mixer.envelopeTable[classIndex * 8 + pass];
                     if (bookIndex >= 0) {
                        int offset = mixer.startOffset + block * mixer.blockSize;
                        Codebook book = SoundDecoder.codebooks[bookIndex];
                        int step;
                        if (mixer.channelCount == 0) {
                           step = mixer.blockSize / book.dimensions;

                           for(int k = 0; k < step; ++k) {
                              float[] vector = book.readVector(reader);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 samples[offset + k + d * step] += vector[d];
                              }
                           }
                        } else {
                           step = 0;

                           while(step < mixer.blockSize) {
                              float[] vector = book.readVector(reader);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 samples[offset + step] += vector[d];
                                 ++step;
                              }
                           }
                        }
                     }

                     ++block;
                     if (block >= blockCount) {
                        break;
                     }
                  }
               }
            }

         }
      }
   }

   /**
    * Same body as mixSamplesStatic.
    */
   public static void mixSamplesAltStatic(SoundMixer mixer, float[] samples, int count, boolean skip, BitReader reader) {
      if (mixer == null) {
         mixer.mixSamplesWide(samples, count, skip, reader);
      } else {
         for(int i = 0; i < count; ++i) {
            samples[i] = 0.0F;
         }

         if (!skip) {
            int dimensions = SoundDecoder.codebooks[mixer.rateIndex].dimensions;
            int blockCount = (mixer.totalSamples - mixer.startOffset) / mixer.blockSize;
            int[] classes = new int[blockCount];

            for(int pass = 0; pass < 8; ++pass) {
               int block = 0;
               while(block < blockCount) {
                  if (pass == 0) {
                     int entry = SoundDecoder.codebooks[mixer.rateIndex].decodeEntry(reader);

                     for(int j = dimensions - 1; j >= 0; --j) {
                        if (block + j < blockCount) {
                           classes[block + j] = entry % mixer.alphabetSize;
                        }

                        entry /= mixer.alphabetSize;
                     }
                  }

                  for(int j = 0; j < dimensions; ++j) {
                     int classIndex = classes[block];
                     int bookIndex = mixer.envelopeTable[classIndex * 8 + pass];
                     if (bookIndex >= 0) {
                        int offset = mixer.startOffset + block * mixer.blockSize;
                        Codebook book = SoundDecoder.codebooks[bookIndex];
                        int step;
                        if (mixer.channelCount == 0) {
                           step = mixer.blockSize / book.dimensions;

                           for(int k = 0; k < step; ++k) {
                              float[] vector = book.readVector(reader);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 samples[offset + k + d * step] += vector[d];
                              }
                           }
                        } else {
                           step = 0;

                           while(step < mixer.blockSize) {
                              float[] vector = book.readVector(reader);

                              for(int d = 0; d < book.dimensions; ++d) {
                                 samples[offset + step] += vector[d];
                                 ++step;
                              }
                           }
                        }
                     }

                     ++block;
                     if (block >= blockCount) {
                        break;
                     }
                  }
               }
            }

         }
      }
   }

   /**
    * Builds a bounding box, builds the scene at its x, y and z using the scaled elapsedCycles,
    * releases the box, and then zeroes elapsedCycles so counting restarts after each build.
    */
   public static void createWorldStatic(client instance) {
      if (instance == null) {
         ((Client)instance).createWorld();
      }

      BoundingBox bounds = client.worldViews.buildRenderable(-1979794321);
      WorldBuilder.build(client.worldView.getScene(), (int)bounds.x, (int)bounds.y, (int)bounds.z, client.elapsedCycles * 1608579381, -461920171);
      BoundingBox.release(bounds, -1939293837);
      client.elapsedCycles = 0;
   }

   /**
    * Delegates to WorldMapState.updateZoom; context is not used on this path.
    */
   public static void zoomWorldMap(Context context) {
      if (context == null) {
         context.getWorldMapZoom();
      }

      WorldMapState.updateZoom(198930864);
   }

   /**
    * Fields are read in a fixed order from SoundDecoder.defaultReader, so the reader must be
    * positioned at this header; reordering the reads would misread every later field and the table
    * bits that follow.
    */
   SoundMixer() {
      BitReader reader = SoundDecoder.defaultReader;
      this.channelCount = reader.readBits(16, -1047753609);
      this.startOffset = reader.readBits(24, 304461026);
      this.totalSamples = reader.readBits(24, -472043980);
      this.blockSize = reader.readBits(24, 615437851) + 1;
      this.alphabetSize = reader.readBits(6, -1609683416) + 1;
      this.rateIndex = reader.readBits(8, 1981131989);
      // For each class, an 8-bit mask of the passes that have a codebook: 3 low bits always, plus
      // 5 high bits when the flag bit is set. Example: low bits 5 and high bits 2 give 2<<3|5 =
      // 21, binary 00010101, which selects passes 0, 2 and 4.
      int[] cascade = new int[this.alphabetSize];

      int value;
      for(int i = 0; i < this.alphabetSize; ++i) {
         value = 0;
         int lowBits = reader.readBits(3, 97089705);
         boolean hasHighBits = (reader.readBit(1251257833) != 0);
         if (hasHighBits) {
            value = reader.readBits(5, -1544196722);
         }

         cascade[i] = value << 3 | lowBits;
      }

      this.envelopeTable = new int[this.alphabetSize * 8];

      // Each class has eight passes; a set bit in its cascade selects a codebook, otherwise -1.
      for(value = 0; value < this.alphabetSize * 8; ++value) {
         // Example: for value 19, the class is 19>>3 = 2 and the pass is 19&7 = 3, and an 8-bit
         // index is read only if bit 3 of cascade[2] is set; this keeps the reads in
         // class-then-pass order.
         this.envelopeTable[value] = (cascade[value >> 3] & 1 << (value & 7)) != 0 ? reader.readBits(8, -1306355338) : -1;
      }

   }

   public static int sizeOf(ClanChannelImpl channel) {
      return channel.members.size();
   }

   // Accumulates codebook vectors into the sample buffer over eight passes.
   void mixSamples(float[] samples, int count, boolean skip, BitReader reader) {
      // The first count samples are zeroed even when skip is true, so a skipped call yields
      // silence.
      for(int i = 0; i < count; ++i) {
         samples[i] = 0.0F;
      }

      if (!skip) {
         int dimensions = SoundDecoder.codebooks[this.rateIndex].dimensions;
         // Example: startOffset 0, totalSamples 1024 and blockSize 32 give 32 blocks; a remainder
         // shorter than one block is not decoded.
         int blockCount = (this.totalSamples - this.startOffset) / this.blockSize;
         int[] classes = new int[blockCount];

         for(int pass = 0; pass < 8; ++pass) {
            int block = 0;
            while(block < blockCount) {
               // Classes are decoded only in pass 0 and reused in passes 1 to 7. One entry packs
               // dimensions class numbers in base alphabetSize, with the highest digit going to
               // the first block. Example: alphabetSize 4, dimensions 2 and entry 9 give
               // classes[block+1] = 1 and classes[block] = 2. Digits that fall past the last block
               // are dropped by the bounds check.
               if (pass == 0) {
                  int entry = SoundDecoder.codebooks[this.rateIndex].decodeEntry(reader);

                  for(int j = dimensions - 1; j >= 0; --j) {
                     if (block + j < blockCount) {
                        classes[block + j] = entry % this.alphabetSize;
                     }

                     entry /= this.alphabetSize;
                  }
               }

               // Walks the same group of blocks whose classes were just decoded, advancing block
               // each time and leaving the loop at blockCount.
               for(int j = 0; j < dimensions; ++j) {
                  int classIndex = classes[block];
                  int bookIndex = this.envelopeTable[classIndex * 8 + pass];
                  // A negative table entry means this class has no codebook in this pass, so the
                  // block is left unchanged and no bits are read for it.
                  if (bookIndex >= 0) {
                     int offset = this.startOffset + block * this.blockSize;
                     Codebook book = SoundDecoder.codebooks[bookIndex];
                     int step;
                     // Interleaved layout: with blockSize 8 and a 2-dimensional book, step is 4,
                     // and vector k adds to offsets k and k+4 of the block. In the other branch,
                     // vector elements fill the block in order, one vector after another.
                     if (this.channelCount == 0) {
                        step = this.blockSize / book.dimensions;

                        for(int k = 0; k < step; ++k) {
                           float[] vector = book.readVector(reader);

                           for(int d = 0; d < book.dimensions; ++d) {
                              samples[offset + k + d * step] += vector[d];
                           }
                        }
                     } else {
                        step = 0;

                        while(step < this.blockSize) {
                           float[] vector = book.readVector(reader);

                           for(int d = 0; d < book.dimensions; ++d) {
                              samples[offset + step] += vector[d];
                              ++step;
                           }
                        }
                     }
                  }

                  ++block;
                  if (block >= blockCount) {
                     break;
                  }
               }
            }
         }

      }
   }

   /**
    * Same structure as mixSamples, but its sizes come from other fields: channelCount gives the
    * entry-count codebook and the block divisor, totalSamples is the modulus and block stride,
    * blockSize divides the entry, and alphabetSize sets the layout and block length. channelCount
    * must be nonzero, or the division throws ArithmeticException.
    */
   void mixSamplesWide(float[] samples, int count, boolean skip, BitReader reader) {
      for(int i = 0; i < count; ++i) {
         samples[i] = 0.0F;
      }

      if (!skip) {
         int entries = SoundDecoder.codebooks[this.channelCount].entryCount;
         int blockCount = (this.alphabetSize - this.startOffset) / this.channelCount;
         int[] classes = new int[blockCount];

         for(int pass = 0; pass < 8; ++pass) {
            int block = 0;
            while(block < blockCount) {
               if (pass == 0) {
                  int entry = SoundDecoder.codebooks[this.rateIndex].decodeEntry(reader);

                  for(int j = entries - 1; j >= 0; --j) {
                     if (block + j < blockCount) {
                        classes[block + j] = entry % this.totalSamples;
                     }

                     entry /= this.blockSize;
                  }
               }

               for(int j = 0; j < entries; ++j) {
                  int classIndex = classes[block];
                  int bookIndex = this.envelopeTable[classIndex * 8 + pass];
                  if (bookIndex >= 0) {
                     int offset = this.startOffset + block * this.totalSamples;
                     Codebook book = SoundDecoder.codebooks[bookIndex];
                     int step;
                     if (this.alphabetSize == 0) {
                        step = this.rateIndex / book.entryCount;

                        for(int k = 0; k < step; ++k) {
                           float[] vector = book.readVector(reader);

                           for(int d = 0; d < book.entryCount; ++d) {
                              samples[offset + k + d * step] += vector[d];
                           }
                        }
                     } else {
                        step = 0;

                        while(step < this.alphabetSize) {
                           // This branch reads vectors through readVectorCopy, while every other
                           // branch in this class uses readVector.
                           float[] vector = book.readVectorCopy(reader);

                           for(int d = 0; d < book.dimensions; ++d) {
                              samples[offset + step] += vector[d];
                              ++step;
                           }
                        }
                     }
                  }

                  ++block;
                  if (block >= blockCount) {
                     break;
                  }
               }
            }
         }

      }
   }
}
