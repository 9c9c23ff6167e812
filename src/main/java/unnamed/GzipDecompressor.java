/*
 * Inflates one gzip member held in a PacketBuffer2's data array into a caller-supplied byte array,
 * and also holds a base-36 digit decoder that MessageEncoder's packet builders call. Each inflate
 * variant takes the same path. It tests the two gzip magic bytes at the buffer's read position and
 * creates the inflater field on first use. It then feeds that Inflater the bytes after a fixed
 * 10-byte header and before an 8-byte trailer, inflates into the output, and resets the Inflater
 * so the next call starts fresh. Failures become a RuntimeException with an empty message, and
 * inflateInto and decodeHexBytes also wrap it through ExceptionWrapper.wrap with a fixed label.
 */
package unnamed;

import java.util.zip.Inflater;

/**
 * Inflates single gzip members held in a PacketBuffer2 buffer, using one Inflater that is created
 * on first use and reused.
 */
public class GzipDecompressor {

    public static final int BEST_LEVEL = 9;
    /**
     * Created by whichever inflate method runs first and then shared by all of them. Every call
     * resets it before returning or throwing, so no input from an earlier call carries over.
     */
    Inflater inflater;

    GzipDecompressor(final int level, final int inputBufferSize, final int outputBufferSize) {
    }

    /**
     * Inflates gzip data from the buffer into the destination array.
     * @param buffer buffer providing the compressed bytes
     * @param output destination array for the uncompressed content
     */
public void inflate(PacketBuffer2 buffer, byte[] output) {
        // 1543958156 is above 433879399, so the guards in inflateInto that throw
        // IllegalStateException never fire on this path.
        inflateInto(buffer, output, 1543958156);
    }

public void inflateInto(PacketBuffer2 buffer, byte[] output, int check) {   
      try {
          // The read position is the stored offset times -1275301079. The bytes 31 then -117 are
          // the gzip magic number 0x1f 0x8b, written as signed bytes.
          if (31 == buffer.data[-1275301079 * buffer.offset]) {
              // With a check of 433879399 or less, a correct first byte throws here and never
              // reaches decompression.
              if (check <= 433879399) {
                  throw new IllegalStateException();
              }
              if (-117 == buffer.data[1 + -1275301079 * buffer.offset]) {
                  if (this.inflater == null) {
                      // true selects raw deflate with no zlib wrapper, which is why the gzip
                      // header and trailer are skipped by hand below.
                      this.inflater = new Inflater(true);
                  }
                  try {
                      // Input starts 10 bytes past the read position and stops 8 bytes before the
                      // end of the array, so everything up to the array end counts as one member.
                      // Example: read position 0 in a 100-byte array gives offset 10 and length
                      // 82.
                      this.inflater.setInput(buffer.data, 10 + buffer.offset * -1275301079, buffer.data.length - (10 + (-1275301079 * buffer.offset) + 8));
                      this.inflater.inflate(output);
                  } catch (Exception e) {
                      // Reset before rethrowing so the shared Inflater can still be used after bad
                      // data.
                      this.inflater.reset();
                      throw new RuntimeException("");
                  }
                  this.inflater.reset();
                  return;
              }
              // Reached only when the second magic byte is wrong; with a small check the method
              // returns quietly instead of throwing.
              if (check <= 433879399) {
                  return;
              }
          }
          throw new RuntimeException("");
      } catch (RuntimeException failure) {
          // Any RuntimeException raised above is wrapped with a fixed label, including the
          // IllegalStateException guards and decompression failures.
          throw ExceptionWrapper.wrap(failure, new StringBuilder().append("xg.ap(").append(')').toString());
      }
    }

    public GzipDecompressor() {
        // Delegates to the three-argument constructor, whose body stores nothing, so the Inflater
        // is still made lazily.
        this(-1, 1000000, 1000000);
    }

    public static void inflateStatic(GzipDecompressor decompressor, PacketBuffer2 buffer, byte[] output) {
        if (decompressor == null) {
            decompressor.inflateGzip(buffer, output);
        }
        // Same header test and slice as inflateGzip, but the Inflater created and reset is the one
        // on the decompressor passed in.
        if (31 == buffer.data[-1275301079 * buffer.offset] && -117 == buffer.data[1 + -1275301079 * buffer.offset]) {
            if (decompressor.inflater == null) {
                decompressor.inflater = new Inflater(true);
            }
            try {
                decompressor.inflater.setInput(buffer.data, 10 + buffer.offset * -1275301079, buffer.data.length - (10 + -1275301079 * buffer.offset + 8));
                decompressor.inflater.inflate(output);
            } catch (Exception e) {
                decompressor.inflater.reset();
                throw new RuntimeException("");
            }
            decompressor.inflater.reset();
            return;
        }
        throw new RuntimeException("");
    }

    public static void inflateGzipStatic(GzipDecompressor decompressor, PacketBuffer2 buffer, byte[] output) {
        // A null decompressor is dereferenced here
        if (decompressor == null) {
            decompressor.inflateGzip(buffer, output);
            return;
        }
        // Check the two header bytes
        else if (31 != buffer.data[-1275301079 * buffer.offset] || -117 != buffer.data[1 + -1275301079 * buffer.offset]) {
            throw new RuntimeException(""); // Throw error if the header bytes are incorrect
        } else {
            // Initialize Inflater if it hasn't been created yet
            if (decompressor.inflater == null) {
                decompressor.inflater = new Inflater(true);
            }
            try {
                // Set the compressed data to be decompressed
                decompressor.inflater.setInput(buffer.data, 10 + buffer.offset * -1275301079, buffer.data.length - (10 + -1275301079 * buffer.offset + 8)); 
                decompressor.inflater.inflate(output); // Inflate the data into the output buffer
            } catch (Exception e) {
                decompressor.inflater.reset(); // Reset Inflater on error
                throw new RuntimeException(""); // Throw error on exception
            }
            decompressor.inflater.reset(); // Reset Inflater for next use
        }
    }

    public static short[] getShortTable(ResourceKeys resourceKeys) {
        return resourceKeys.shortTable;
    }

    public void inflateChecked(PacketBuffer2 buffer, byte[] output) {
        // Unlike inflateInto, a wrong header always throws here and nothing is wrapped.
        if (31 != buffer.data[-1275301079 * buffer.offset] || -117 != buffer.data[1 + -1275301079 * buffer.offset]) {
            throw new RuntimeException("");
        }
        if (this.inflater == null) {
            this.inflater = new Inflater(true);
        }
        try {
            this.inflater.setInput(buffer.data, 10 + buffer.offset * -1275301079, buffer.data.length - (10 + (-1275301079 * buffer.offset) + 8));
            this.inflater.inflate(output);
        } catch (Exception e) {
            this.inflater.reset();
            throw new RuntimeException("");
        }
        // Reset on success too, so a later call on this decompressor begins a new stream.
        this.inflater.reset();
    }

    /**
     * Inflates gzip data (header bytes 31, -117) from the buffer into the destination array.
     */
public void inflateGzip(PacketBuffer2 buffer, byte[] output) {  
    if (31 != buffer.data[-1275301079 * buffer.offset] || -117 != buffer.data[1 + -1275301079 * buffer.offset]) {
           throw new RuntimeException("");
       }
       if (this.inflater == null) {
           this.inflater = new Inflater(true);
       }
       try {
           this.inflater.setInput(buffer.data, 10 + buffer.offset * -1275301079, buffer.data.length - (10 + (-1275301079 * buffer.offset) + 8));
           this.inflater.inflate(output);
       } catch (Exception e) {
           this.inflater.reset();
           throw new RuntimeException("");
       }
       this.inflater.reset();
    }

    /**
     * Reads digits from index Strings.patternPrefix.length() onward until a ':'. It does not test
     * that the prefix itself is present. '0'–'9' map to 0–9 and 'a'–'z' to 10–35. It returns null
     * when the text ends before ':', when ':' comes first, when a ninth digit appears, or on any
     * other character, uppercase included. Example: prefix then "1z:" gives {1, 35}. Every caller
     * shown passes a check below -1023999147, so none of the IllegalStateException guards fire.
     */
    static byte[] decodeHexBytes(String text, int check) {
        try {
            int prefixLength = Strings.patternPrefix.length();
            byte[] digits = new byte[8];
            int count = 0;
            while (true) {
                // count serves as both the number of stored digits and the cursor past the prefix.
                int index = count + prefixLength;
                if (index >= text.length()) {
                    if (check >= -1023999147) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
                char ch = text.charAt(index);
                if (ch == ':') {
                    if (check >= -1023999147) {
                        throw new IllegalStateException();
                    }
                    if (count == 0) {
                        if (check >= -1023999147) {
                            throw new IllegalStateException();
                        }
                        return null;
                    }
                    byte[] result = new byte[count];
                    System.arraycopy(digits, 0, result, 0, count);
                    return result;
                }
                // Eight digits are already stored with no ':' yet, so a ninth character makes the
                // input too long.
                if (count == digits.length) {
                    if (check >= -1023999147) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
                char value;
                // With a large check, any character from '0' upward throws here.
                if (ch >= 48 && check >= -1023999147) {
                    throw new IllegalStateException();
                }
                if (ch >= 48 && ch <= 57) {
                    value = (char) (ch - 48);
                } else if (ch >= 97 && ch <= 122) {
                    if (check >= -1023999147) {
                        throw new IllegalStateException();
                    }
                    // 'a' becomes 10 and 'z' becomes 35, the last index of MessageEncoder.PALETTE.
                    value = (char) (ch - 97 + 10);
                } else {
                    return null; // Invalid character for a digit
                }
                // Narrowing to byte loses nothing because every value is between 0 and 35.
                digits[count++] = (byte) value;
            }
        } catch (RuntimeException failure) {
            throw ExceptionWrapper.wrap(failure, new StringBuilder().append("xg.aj(").append(')').toString());
        }
    }
}
