/*
 * Holds an indexed array of strings, a flags word and a count, and answers lookups and bit tests
 * on them. The fields are written in multiplied form: setters multiply the value by a constant,
 * and readers multiply by another constant to decode it. String lookups check for a null array,
 * the index range and null slots, and return null or false instead of throwing. Methods that take
 * an extra guard argument compare it against fixed values and throw IllegalStateException on a
 * match or mismatch. They pass runtime failures to ExceptionWrapper.wrap with a short tag and
 * throw the result.
 */
package unnamed;

public final class StringRecord extends LinkedNode {
   /**
    * After setCount, this holds the given value times -744076393 with int wraparound, not the
    * plain count.
    */
   int count = 0;
   // stored multiplied by an odd constant; read back through the matching multiplier
   int flags;
   /**
    * A null array or a null slot counts as absent. setValues keeps the caller's array reference,
    * so later changes to that array show through.
    */
   String[] values;
   /**
    * getChecksum returns this field times 1567800059, with int wraparound.
    */
   int checksum = -1028800563;
   static final String REFRESH_TOKEN_KEY = "JX_REFRESH_TOKEN";
   static final int MAX_SHIFT = 31;
   public static final int MAX_COUNT = 50;
   static int counter;
   static ClanChannelImpl session;
   int limit;
   int position;
   int total;
   int length;
   int capacity;
   int mask;
   int version;
   int revision;
   int cursor;
   int size;
   int state;

   public int getChecksum() {
      return this.checksum * 1567800059;
   }

   /**
    * Static form of hasValueAt without the guard. The record must not be null, because its values
    * field is read directly. For values {"a", null}, index 0 gives true and index 1 gives false.
    */
   public static boolean hasValueOf(StringRecord record, int index) {
      return null != record.values && index >= 0 && (index < record.values.length && record.values[index] != null);
   }

   void setFlagsChecked(int value, byte guard) {
      try {
         this.flags = value * 1999897029;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ap(" + ')');
      }
   }

   /**
    * Decodes flags by multiplying by -1501047539 and tests one bit; bit 2, for example, tests mask
    * 4. Any bit outside 0..4 returns true without reading the flags.
    */
   boolean hasFlag(int bit) {
      if (bit >= 0 && bit <= 4) {
         return 0 != (this.flags * -1501047539 & 1 << bit);
      } else {
         return true;
      }
   }

   /**
    * Returns true only for a non-null array, an index in range and a non-null slot. If the array
    * is non-null and guard is not 269484304, the first check throws IllegalStateException, which
    * the catch passes to ExceptionWrapper.wrap.
    */
   boolean hasValueAt(int index, int guard) {
      try {
         if (null != this.values) {
            if (guard != 269484304) {
               throw new IllegalStateException();
            }

            if (index >= 0) {
               if (guard != 269484304) {
                  throw new IllegalStateException();
               }

               if (index < this.values.length) {
                  if (guard != 269484304) {
                     throw new IllegalStateException();
                  }

                  if (this.values[index] != null) {
                     if (guard != 269484304) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ai(" + ')');
      }
   }

   /**
    * Gives the same result as hasFlag, except that guard -306781355 throws whenever bit is
    * non-negative. A negative bit returns true before the guard is looked at.
    */
   boolean isFlagBitSet(int bit, int guard) {
      try {
         if (bit >= 0) {
            if (guard == -306781355) {
               throw new IllegalStateException();
            }

            if (bit <= 4) {
               boolean set;
               if (0 != (this.flags * -1501047539 & 1 << bit)) {
                  if (guard == -306781355) {
                     throw new IllegalStateException();
                  }

                  set = true;
               } else {
                  set = false;
               }

               return set;
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.an(" + ')');
      }
   }

   void setFlagsRaw(int value) {
      this.flags = value * 1999897029;
   }

   /**
    * Returns null both for an index out of range and for a null slot, so a caller can't tell the
    * two apart. getEntry and getLabel work the same way.
    */
   String getValue(int index) {
      if (this.values != null && index >= 0 && index < this.values.length) {
         return this.values[index];
      } else {
         return null;
      }
   }

   void setValues(String[] values) {
      this.values = values;
   }

   public static String getValueAt(StringRecord record, int index, int guard) {
      if (record == null) {
         record.getValueChecked(index, index);
      }

      try {
         if (record.values != null && index >= 0) {
            // For a non-negative index, a guard of 62932728 or more throws IllegalStateException,
            // which the catch wraps. A negative index skips the guard test and returns null.
            if (guard >= 62932728) {
               throw new IllegalStateException();
            }

            if (index < record.values.length) {
               return record.values[index];
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.al(" + ')');
      }
   }

   public static boolean hasValueStatic(StringRecord record, int index) {
      return null != record.values && index >= 0 && (index < record.values.length && record.values[index] != null);
   }

   /**
    * Writes the flags field, not position, and multiplies by 1309402707 instead of the 1999897029
    * used by setFlagsRaw.
    */
   void setPosition(int value) {
      this.flags = value * 1309402707;
   }

   /**
    * Flags start at a fixed encoded value rather than zero; the bit tests decode it by multiplying
    * by -1501047539.
    */
   StringRecord() {
      this.flags = 1867265755;
   }

   String getEntry(int index) {
      if (this.values != null && index >= 0 && index < this.values.length) {
         return this.values[index];
      } else {
         return null;
      }
   }

   String getLabel(int index) {
      if (this.values != null && index >= 0 && index < this.values.length) {
         return this.values[index];
      } else {
         return null;
      }
   }

   boolean isFlagSetAt(int bit) {
      if (bit >= 0 && bit <= 4) {
         return 0 != (this.flags * -1501047539 & 1 << bit);
      } else {
         return true;
      }
   }

   public void setCount(int value) {
      this.count = value * -744076393;
   }

   void setValuesChecked(String[] values, int guard) {
      try {
         this.values = values;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.aj(" + ')');
      }
   }

   /**
    * Called for a record of the record store whose checksum is not -1 (EffectUtil). What it
    * updates is not shown in the code, so it does nothing yet.
    */
   void refresh() {
   }

   /**
    * Does the same lookup and guard test as getValueAt, but on this record, and uses the same wrap
    * tag, so failures from the two methods carry the same tag.
    */
   String getValueChecked(int index, int guard) {
      try {
         if (this.values != null && index >= 0) {
            if (guard >= 62932728) {
               throw new IllegalStateException();
            }

            if (index < this.values.length) {
               return this.values[index];
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.al(" + ')');
      }
   }
}
