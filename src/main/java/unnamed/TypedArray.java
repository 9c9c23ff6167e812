/*
 * A typed, optionally growable array that stores ints, longs or strings in one backing array
 * chosen by its kind. It also reads and writes a wire format: an unsigned-short count, a kind byte
 * (0 int, 1 long, 2 string), then that many elements. To grow, an ensure method checks the
 * resizable flag and the 0..5000 range, then asks clampCapacity for a new capacity, and
 * setCapacity or reallocate copies the backing array. A resize then stores the new size, clears
 * the slots dropped by a shrink and fills the slots added by a growth with fillValue. Size and
 * capacity are decoded on every read and re-encoded on every write, so direct field access must go
 * through the same multipliers.
 */
package unnamed;

import java.util.Arrays;

public class TypedArray {
   /**
    * Set once at construction; every accessor branches on it, and any kind other than INT or LONG
    * is routed to the objects array.
    */
   public final ArrayKind type;
   /**
    * Backing store for INT arrays; it is public and handed out directly by the getters, so callers
    * share it rather than getting a copy.
    */
   public int[] ints;
   // size and capacity are kept in an encoded form and multiplied back on every read
   public int size;
   /**
    * For STRING arrays this is a String[] (from the constructor or wrapStrings), so storing a
    * non-String through it throws ArrayStoreException.
    */
   Object[] objects;
   /**
    * False for arrays built by read, readValue and the long and string wrappers; every
    * ensure/check method throws RuntimeException when it is false.
    */
   public final boolean resizable;
   /**
    * Encoded like size; most paths decode it by multiplying by 1238202665.
    */
   public int capacity;
   /**
    * Written into new slots when the size grows; INT arrays need an Integer here and LONG arrays a
    * Long, because growth unboxes it and a null throws NullPointerException. For object arrays a
    * null means new slots stay null.
    */
   Object fillValue;
   /**
    * The bound checks throughout use the literal 5000, which matches this limit for both element
    * counts and capacities.
    */
   public static final int MAX_SIZE = 5000;
   long[] longs;

   /**
    * Slots at or beyond size are kept at zero or null: a shrink clears [newSize, oldSize) so old
    * values cannot come back on a later growth. For that reason a growth only fills when the fill
    * value is nonzero or non-null. Example: size 3 to 5 with fill 7 sets slots 3 and 4 to 7, and
    * size 5 to 2 zeroes slots 2, 3 and 4. There is no capacity check here, so a newSize past the
    * backing length makes Arrays.fill throw.
    */
   final void setSize(int newSize) {
      int oldSize = 935110769 * this.size;
      this.size = 1090132113 * newSize;
      if(newSize < oldSize) {
         if(ArrayKind.INT == this.type) {
            Arrays.fill(this.ints, newSize, oldSize, 0);
         } else if(this.type == ArrayKind.LONG) {
            Arrays.fill(this.longs, newSize, oldSize, 0L);
         } else {
            Arrays.fill(this.objects, newSize, oldSize, (Object)null);
         }
      } else if(newSize > oldSize) {
         if(ArrayKind.INT == this.type) {
            int intFill = ((Integer)this.fillValue).intValue();
            if(0 != intFill) {
               Arrays.fill(this.ints, oldSize, newSize, intFill);
            }
         } else if(ArrayKind.LONG == this.type) {
            long longFill = ((Long)this.fillValue).longValue();
            if(0L != longFill) {
               Arrays.fill(this.longs, oldSize, newSize, longFill);
            }
         } else if(null != this.fillValue) {
            Arrays.fill(this.objects, oldSize, newSize, this.fillValue);
         }
      }

   }

   /**
    * Writes straight into the backing array with no check against size, so only the backing length
    * bounds the index. The value must be boxed to match the kind, or the cast throws
    * ClassCastException.
    */
   public static void setElement(TypedArray array, int index, Object value) {
      if(ArrayKind.INT == array.type) {
         array.ints[index] = ((Integer)value).intValue();
      } else if(array.type == ArrayKind.LONG) {
         array.longs[index] = ((Long)value).longValue();
      } else {
         array.objects[index] = value;
      }

   }

   /**
    * Allocates the backing array at initialCapacity, then sizes it with resize, which fills the
    * first initialSize slots because the starting size is zero. An initialSize larger than
    * initialCapacity makes the fill throw. No backing array is allocated for a kind other than the
    * three listed.
    */
   public TypedArray(ArrayKind type, Object fillValue, int initialSize, int initialCapacity) {
      this.resizable = true;
      this.type = type;
      this.capacity = 451687193 * initialCapacity;
      this.fillValue = fillValue;
      if(type == ArrayKind.INT) {
         this.ints = new int[initialCapacity];
      } else if(type == ArrayKind.LONG) {
         this.longs = new long[initialCapacity];
      } else if(type == ArrayKind.STRING) {
         this.objects = new String[initialCapacity];
      }

      // 96 is nonzero, so resize does not take its early return and the fill runs.
      this.resize(initialSize, (byte)96);
   }

   final long[] getLongs() {
      return this.longs;
   }

   /**
    * Adopts the caller's array without copying, so size and capacity both equal its length and
    * fillValue stays null. A later growth replaces it through Arrays.copyOf, which detaches this
    * object from the caller's array.
    */
   public static TypedArray wrapInts(int[] ints) {
      TypedArray result = new TypedArray(ArrayKind.INT, true);
      result.ints = ints;
      result.size = 1090132113 * result.ints.length;
      result.capacity = result.ints.length * 451687193;
      return result;
   }

   /**
    * The argument is ignored; the decoded size is returned, and any runtime failure is rethrown
    * through ExceptionWrapper with a tag.
    */
   public final int getSize(byte unused) {
      try {
         return this.size * 935110769;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.ai(" + ')');
      }
   }

   /**
    * For INT and LONG, check must be above 975795716, or an IllegalStateException is raised and
    * then wrapped. The object branch ignores check. The index is bounded only by the backing
    * length, not by size.
    */
   final Object getElement(int index, int check) {
      try {
         if(this.type == ArrayKind.INT) {
            if(check <= 975795716) {
               throw new IllegalStateException();
            } else {
               return Integer.valueOf(this.ints[index]);
            }
         } else if(ArrayKind.LONG == this.type) {
            if(check <= 975795716) {
               throw new IllegalStateException();
            } else {
               return Long.valueOf(this.longs[index]);
            }
         } else {
            return this.objects[index];
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.al(" + ')');
      }
   }

   final Object getElementRaw(int index) {
      // Boxes primitive elements so that one Object-returning accessor serves all three kinds.
      return this.type == ArrayKind.INT?Integer.valueOf(this.ints[index]):(ArrayKind.LONG == this.type?Long.valueOf(this.longs[index]):this.objects[index]);
   }

   /**
    * Decodes the format that writeTo and encode produce. A count outside 0..5000 or a kind byte
    * other than 0, 1 or 2 throws RuntimeException. Every result has a size equal to count and is
    * not resizable.
    */
   public static TypedArray read(PacketBuffer2 buffer) {
      int count = buffer.readUnsignedShort(1790420341);
      if(count >= 0 && count <= 5000) {
         int kind = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-36);
         TypedArray result;
         if(kind == 0) {
            int[] intValues = new int[count];

            for(int i = 0; i < count; ++i) {
               intValues[i] = buffer.readInt(1687107415);
            }

            result = new TypedArray(ArrayKind.INT, false);
            result.ints = intValues;
            result.size = result.ints.length * 1090132113;
            result.capacity = 676785238 * intValues.length;
            return result;
         } else if(1 == kind) {
            long[] longValues = new long[count];

            for(int i = 0; i < count; ++i) {
               longValues[i] = buffer.readLong(1252294213);
            }

            return TypedArray.wrapLongsAlt(longValues);
         } else if(2 == kind) {
            String[] stringValues = new String[count];

            for(int i = 0; i < count; ++i) {
               stringValues[i] = buffer.readCString((byte)-125);
            }

            return TypedArray.wrapStrings(stringValues);
         } else {
            throw new RuntimeException();
         }
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Grows only when required exceeds the decoded capacity. Example: capacity 10 and required 12
    * give clampCapacity max(12, min(15, 5000)) = 15, while required 30 gives 30. A non-resizable
    * array, or a required value outside 0..5000, throws RuntimeException.
    */
   final void ensureCapacity(int required) {
      if(!this.resizable) {
         throw new RuntimeException();
      } else if(required >= 0 && required <= 5000) {
         if(required > 1238202665 * this.capacity) {
            setCapacity(this, this.clampCapacity(required, 862351434), -745722096);
         }

      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Follows setSize, except that a check of 0 returns right after the new size is stored. In that
    * case an INT shrink skips its clear and every growth skips its fill; the callers shown pass
    * nonzero values. Failures are rethrown wrapped.
    */
   final void resize(int newSize, byte check) {
      try {
         int oldSize = 935110769 * this.size;
         this.size = 1090132113 * newSize;
         if(newSize < oldSize) {
            if(ArrayKind.INT == this.type) {
               if(check == 0) {
                  return;
               }

               Arrays.fill(this.ints, newSize, oldSize, 0);
            } else if(this.type == ArrayKind.LONG) {
               Arrays.fill(this.longs, newSize, oldSize, 0L);
            } else {
               Arrays.fill(this.objects, newSize, oldSize, (Object)null);
            }
         } else if(newSize > oldSize) {
            if(check == 0) {
               return;
            }

            if(ArrayKind.INT == this.type) {
               int intFill;
               if(check == 0) {
                  throw new IllegalStateException();
               }

               intFill = ((Integer)this.fillValue).intValue();
               if(0 != intFill) {
                  if(check == 0) {
                     throw new IllegalStateException();
                  }

                  Arrays.fill(this.ints, oldSize, newSize, intFill);
               }
            } else if(ArrayKind.LONG == this.type) {
               long longFill;
               if(check == 0) {
                  throw new IllegalStateException();
               }

               longFill = ((Long)this.fillValue).longValue();
               if(0L != longFill) {
                  if(check == 0) {
                     return;
                  }

                  Arrays.fill(this.longs, oldSize, newSize, longFill);
               }
            } else if(null != this.fillValue) {
               if(check == 0) {
                  throw new IllegalStateException();
               }

               Arrays.fill(this.objects, oldSize, newSize, this.fillValue);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.au(" + ')');
      }
   }

   /**
    * Returns the live backing array, so writes through it change this object and are not checked
    * against size.
    */
   public final int[] getIntArray() {
      return this.ints;
   }

   public final int[] asIntArray() {
      return this.ints;
   }

   /**
    * Same steps as setSize: clear on shrink, fill on growth, with no capacity check.
    */
   final void setSizeUnchecked(int newSize) {
      int oldSize = 935110769 * this.size;
      this.size = 1090132113 * newSize;
      if(newSize < oldSize) {
         if(ArrayKind.INT == this.type) {
            Arrays.fill(this.ints, newSize, oldSize, 0);
         } else if(this.type == ArrayKind.LONG) {
            Arrays.fill(this.longs, newSize, oldSize, 0L);
         } else {
            Arrays.fill(this.objects, newSize, oldSize, (Object)null);
         }
      } else if(newSize > oldSize) {
         if(ArrayKind.INT == this.type) {
            int intFill = ((Integer)this.fillValue).intValue();
            if(0 != intFill) {
               Arrays.fill(this.ints, oldSize, newSize, intFill);
            }
         } else if(ArrayKind.LONG == this.type) {
            long longFill = ((Long)this.fillValue).longValue();
            if(0L != longFill) {
               Arrays.fill(this.longs, oldSize, newSize, longFill);
            }
         } else if(null != this.fillValue) {
            Arrays.fill(this.objects, oldSize, newSize, this.fillValue);
         }
      }

   }

   /**
    * Allocates nothing and leaves size, capacity and fillValue at their defaults. Callers must
    * assign the backing array and the encoded size and capacity themselves, as the wrappers and
    * read do.
    */
   public TypedArray(ArrayKind type, boolean resizable) {
      this.type = type;
      this.resizable = resizable;
   }

   final Object getElementBoxed(int index) {
      // Same boxing read as getElementRaw; the index is not checked against size.
      return this.type == ArrayKind.INT?Integer.valueOf(this.ints[index]):(ArrayKind.LONG == this.type?Long.valueOf(this.longs[index]):this.objects[index]);
   }

   /**
    * Same unchecked write as setElement, as an instance method.
    */
   final void putElement(int index, Object value) {
      if(ArrayKind.INT == this.type) {
         this.ints[index] = ((Integer)value).intValue();
      } else if(this.type == ArrayKind.LONG) {
         this.longs[index] = ((Long)value).longValue();
      } else {
         this.objects[index] = value;
      }

   }

   /**
    * When the decoded capacity differs from newCapacity, it stores the encoded new capacity before
    * copying. Arrays.copyOf pads with zero or null when growing and truncates when shrinking, so
    * newCapacity should not fall below size. The ensure paths only ever grow it. A check of
    * -823683565 returns without any change. Because capacity is updated first, a failing copy
    * (such as a negative length) leaves capacity changed but the array unchanged.
    */
   public static void setCapacity(TypedArray array, int newCapacity, int check) {
      if(array == null) {
         array.reallocateChecked(newCapacity, newCapacity);
      }

      try {
         if(newCapacity != array.capacity * 1238202665) {
            if(check == -823683565) {
               return;
            }

            array.capacity = newCapacity * 451687193;
            if(ArrayKind.INT == array.type) {
               array.ints = Arrays.copyOf(array.ints, newCapacity);
            } else if(array.type == ArrayKind.LONG) {
               if(check == -823683565) {
                  throw new IllegalStateException();
               }

               array.longs = Arrays.copyOf(array.longs, newCapacity);
            } else if(ArrayKind.STRING == array.type) {
               if(check == -823683565) {
                  throw new IllegalStateException();
               }

               // copyOf keeps the runtime String[] type, so the ArrayStoreException rule on
               // objects still holds after growth.
               array.objects = Arrays.copyOf(array.objects, newCapacity);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.ag(" + ')');
      }
   }

   /**
    * Same unchecked write as setElement.
    */
   final void storeElement(int index, Object value) {
      if(ArrayKind.INT == this.type) {
         this.ints[index] = ((Integer)value).intValue();
      } else if(this.type == ArrayKind.LONG) {
         this.longs[index] = ((Long)value).longValue();
      } else {
         this.objects[index] = value;
      }

   }

   /**
    * Same unchecked write as setElement.
    */
   final void assignElement(int index, Object value) {
      if(ArrayKind.INT == this.type) {
         this.ints[index] = ((Integer)value).intValue();
      } else if(this.type == ArrayKind.LONG) {
         this.longs[index] = ((Long)value).longValue();
      } else {
         this.objects[index] = value;
      }

   }

   /**
    * Returns the live objects array, which is null for INT and LONG arrays.
    */
   public static Object[] getObjectsOf(TypedArray array) {
      return array.objects;
   }

   /**
    * Returns the live objects array; any runtime failure is rethrown wrapped.
    */
   public static Object[] getObjectsChecked(TypedArray array, short check) {
      if(array == null) {
         array.getObjects(check);
      }

      try {
         return array.objects;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.an(" + ')');
      }
   }

   /**
    * Capacity is grown first so that the fill inside resize stays within the backing array.
    * Example: capacity 4, size 4 and resize(6) give capacity max(6, min(6, 5000)) = 6, then slots
    * 4 and 5 are filled.
    */
   public final void resize(int newSize) {
      ensureChecked(this, newSize, (short)1402);
      this.resize(newSize, (byte)51);
   }

   /**
    * Same decoded size as getSize, without the exception wrapping.
    */
   public final int count() {
      return this.size * 935110769;
   }

   /**
    * Same growth rule as ensureCapacity.
    */
   final void ensureSize(int required) {
      if(!this.resizable) {
         throw new RuntimeException();
      } else if(required >= 0 && required <= 5000) {
         if(required > 1238202665 * this.capacity) {
            setCapacity(this, this.clampCapacity(required, -383181129), -1762577683);
         }

      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same as wrapInts: it shares the caller's array and is resizable.
    */
   public static TypedArray wrapIntsAlt(int[] ints) {
      TypedArray result = new TypedArray(ArrayKind.INT, true);
      result.ints = ints;
      result.size = 1090132113 * result.ints.length;
      result.capacity = result.ints.length * 451687193;
      return result;
   }

   /**
    * Never returns less than required; otherwise it returns a growth amount based on capacity,
    * capped at 5000.
    */
   int computeGrowth(int required) {
      return Math.max(required, Math.min(this.capacity * 1238202665 + (this.capacity * 1824115803 >> 1), 5000));
   }

   /**
    * check must be 1402, or an IllegalStateException is raised in place of the growth. A
    * non-resizable array throws RuntimeException whatever the check. Every exception leaves
    * through ExceptionWrapper, including those from setCapacity.
    */
   public static void ensureChecked(TypedArray array, int required, short check) {
      if(array == null) {
         array.checkSize(required, check);
      }

      try {
         if(!array.resizable) {
            if(check != 1402) {
               throw new IllegalStateException();
            } else {
               throw new RuntimeException();
            }
         } else if(required >= 0) {
            if(check != 1402) {
               throw new IllegalStateException();
            } else if(required <= 5000) {
               if(required > 1238202665 * array.capacity) {
                  if(check != 1402) {
                     throw new IllegalStateException();
                  }

                  setCapacity(array, array.clampCapacity(required, -238878481), -817816324);
               }

            } else {
               throw new RuntimeException();
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.am(" + ')');
      }
   }

   /**
    * Writes the decoded size as a short, then the kind byte that read expects, then only the live
    * elements [0, size). A check of 2 throws, or for INT returns before any element is written.
    */
   public static void serialize(TypedArray array, PacketBuffer2 buffer, byte check) {
      if(array == null) {
         array.encode(buffer, check);
      }

      try {
         PacketBuffer2.writeShortStatic(buffer, array.size * 935110769, (byte)11);
         if(array.type == ArrayKind.INT) {
            if(check == 2) {
               throw new IllegalStateException();
            }

            PacketBuffer2.writeByteStatic(buffer, 0, (byte)4);

            for(int i = 0; i < array.size * 935110769; ++i) {
               if(check == 2) {
                  return;
               }

               PacketBuffer2.writeIntStatic2(buffer, array.ints[i], (byte)82);
            }
         } else if(array.type == ArrayKind.LONG) {
            if(check == 2) {
               throw new IllegalStateException();
            }

            PacketBuffer2.writeByteStatic(buffer, 1, (byte)38);

            for(int i = 0; i < array.size * 935110769; ++i) {
               buffer.writeLong(array.longs[i]);
            }
         } else if(ArrayKind.STRING == array.type) {
            if(check == 2) {
               throw new IllegalStateException();
            }

            PacketBuffer2.writeByteStatic(buffer, 2, (byte)111);

            for(int i = 0; i < 935110769 * array.size; ++i) {
               if(check == 2) {
                  throw new IllegalStateException();
               }

               buffer.writeCString((String)array.objects[i], -1559098139);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.ak(" + ')');
      }
   }

   /**
    * Resizes the backing array with no guard value: it updates the encoded capacity and copies,
    * padding or truncating like setCapacity.
    */
   void reallocate(int newCapacity) {
      if(newCapacity != this.capacity * 1238202665) {
         this.capacity = 451687193 * newCapacity;
         if(ArrayKind.INT == this.type) {
            this.ints = Arrays.copyOf(this.ints, newCapacity);
         } else if(this.type == ArrayKind.LONG) {
            this.longs = Arrays.copyOf(this.longs, newCapacity);
         } else if(ArrayKind.STRING == this.type) {
            this.objects = Arrays.copyOf(this.objects, newCapacity);
         }
      }

   }

   /**
    * Returns the live ints array; the argument is ignored.
    */
   public final int[] getIntsChecked(byte unused) {
      try {
         return this.ints;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.ap(" + ')');
      }
   }

   /**
    * Same decoding and limits as read; the INT result's capacity is encoded with the usual
    * 451687193 multiplier.
    */
   public static TypedArray readValue(PacketBuffer2 buffer) {
      int count = buffer.readUnsignedShort(-1244628953);
      if(count >= 0 && count <= 5000) {
         int kind = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)28);
         TypedArray result;
         if(kind == 0) {
            int[] intValues = new int[count];

            for(int i = 0; i < count; ++i) {
               intValues[i] = buffer.readInt(1687107415);
            }

            result = new TypedArray(ArrayKind.INT, false);
            result.ints = intValues;
            result.size = result.ints.length * 1090132113;
            result.capacity = 451687193 * intValues.length;
            return result;
         } else if(1 == kind) {
            long[] longValues = new long[count];

            for(int i = 0; i < count; ++i) {
               longValues[i] = buffer.readLong(1946631662);
            }

            return TypedArray.wrapLongsAlt(longValues);
         } else if(2 == kind) {
            String[] stringValues = new String[count];

            for(int i = 0; i < count; ++i) {
               stringValues[i] = buffer.readCString((byte)-33);
            }

            return TypedArray.wrapStrings(stringValues);
         } else {
            throw new RuntimeException();
         }
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Shares the caller's array like wrapInts, so writes to either side show in the other until a
    * growth copies it.
    */
   public static TypedArray wrapIntsShared(int[] ints) {
      TypedArray result = new TypedArray(ArrayKind.INT, true);
      result.ints = ints;
      result.size = 1090132113 * result.ints.length;
      result.capacity = result.ints.length * 451687193;
      return result;
   }

   /**
    * Grows by half again, capped at 5000, but never below required. Example: capacity 4000 gives
    * min(6000, 5000) = 5000, so required 4500 returns 5000. Capacity 0 gives 0, so the first
    * growth goes to exactly required. Failures are rethrown wrapped.
    */
   int clampCapacity(int required, int unused) {
      try {
         return Math.max(required, Math.min(this.capacity * 1238202665 + (this.capacity * 1238202665 >> 1), 5000));
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.ah(" + ')');
      }
   }

   /**
    * Same growth rule as ensureCapacity.
    */
   final void ensureCapacityChecked(int required) {
      if(!this.resizable) {
         throw new RuntimeException();
      } else if(required >= 0 && required <= 5000) {
         if(required > 1238202665 * this.capacity) {
            setCapacity(this, this.clampCapacity(required, 1637222897), 579965783);
         }

      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Adopts the caller's long array without copying, with size equal to its length; the result is
    * not resizable.
    */
   static TypedArray wrapLongs(long[] longs) {
      TypedArray result = new TypedArray(ArrayKind.LONG, false);
      result.longs = longs;
      result.size = 1090132113 * result.longs.length;
      result.capacity = result.longs.length * -1683831156;
      return result;
   }

   /**
    * The long wrapper that read and readValue use: it shares the given array, is not resizable,
    * and gets an encoded size and capacity equal to its length.
    */
   static TypedArray wrapLongsAlt(long[] longs) {
      TypedArray result = new TypedArray(ArrayKind.LONG, false);
      result.longs = longs;
      result.size = 1090132113 * result.longs.length;
      result.capacity = result.longs.length * 451687193;
      return result;
   }

   /**
    * Installs the given String[] as objects, so the ArrayStoreException rule applies to later
    * stores.
    */
   public static TypedArray wrapStrings(String[] strings) {
      TypedArray result = new TypedArray(ArrayKind.STRING, false);
      result.objects = strings;
      result.size = 1090132113 * result.objects.length;
      result.capacity = 451687193 * result.objects.length;
      return result;
   }

   /**
    * Returns the live longs array; the argument is ignored.
    */
   final long[] getLongsChecked(int unused) {
      try {
         return this.longs;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.aj(" + ')');
      }
   }

   /**
    * Same format as encode, with no guard value or wrapping. Only size elements go out, not the
    * full capacity, and for a kind outside the three only the count is written. Strings are cast,
    * so a non-String element throws ClassCastException.
    */
   public void writeTo(PacketBuffer2 buffer) {
      PacketBuffer2.writeShortStatic(buffer, 935110769 * this.size, (byte)-95);
      if(this.type == ArrayKind.INT) {
         PacketBuffer2.writeByteStatic(buffer, 0, (byte)41);

         for(int i = 0; i < this.size * 935110769; ++i) {
            PacketBuffer2.writeIntStatic2(buffer, this.ints[i], (byte)40);
         }
      } else if(this.type == ArrayKind.LONG) {
         PacketBuffer2.writeByteStatic(buffer, 1, (byte)71);

         for(int i = 0; i < this.size * 935110769; ++i) {
            buffer.writeLong(this.longs[i]);
         }
      } else if(ArrayKind.STRING == this.type) {
         PacketBuffer2.writeByteStatic(buffer, 2, (byte)107);

         for(int i = 0; i < 935110769 * this.size; ++i) {
            buffer.writeCString((String)this.objects[i], -1559098139);
         }
      }

   }

   /**
    * Same as wrapStrings.
    */
   public static TypedArray wrapStringsAlt(String[] strings) {
      TypedArray result = new TypedArray(ArrayKind.STRING, false);
      result.objects = strings;
      result.size = 1090132113 * result.objects.length;
      result.capacity = 451687193 * result.objects.length;
      return result;
   }

   /**
    * Same two steps as resize(int), growing capacity before changing size, with failures rethrown
    * wrapped.
    */
   public final void resizeChecked(int newSize, int unused) {
      try {
         ensureChecked(this, newSize, (short)1402);
         this.resize(newSize, (byte)9);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.aa(" + ')');
      }
   }

   /**
    * Returns the live objects array, wrapping any runtime failure.
    */
   public final Object[] getObjects(short unused) {
      try {
         return this.objects;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.an(" + ')');
      }
   }

   /**
    * For INT and LONG, check must equal 928924774, or an IllegalStateException is raised and
    * wrapped; object stores ignore check.
    */
   final void setElementChecked(int index, Object value, int check) {
      try {
         if(ArrayKind.INT == this.type) {
            if(check != 928924774) {
               throw new IllegalStateException();
            }

            this.ints[index] = ((Integer)value).intValue();
         } else if(this.type == ArrayKind.LONG) {
            if(check != 928924774) {
               throw new IllegalStateException();
            }

            this.longs[index] = ((Long)value).longValue();
         } else {
            this.objects[index] = value;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.ac(" + ')');
      }
   }

   /**
    * Static form of setElementChecked with the same 928924774 guard for INT and LONG.
    */
   public static void setElementOf(TypedArray array, int index, Object value, int check) {
      if(array == null) {
         array.setElementChecked(index, value, index);
         return;
      }

      try {
         if(ArrayKind.INT == array.type) {
            if(check != 928924774) {
               throw new IllegalStateException();
            }

            array.ints[index] = ((Integer)value).intValue();
         } else if(array.type == ArrayKind.LONG) {
            if(check != 928924774) {
               throw new IllegalStateException();
            }

            array.longs[index] = ((Long)value).longValue();
         } else {
            array.objects[index] = value;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.ac(" + ')');
      }
   }

   /**
    * Instance form of ensureChecked with the same 1402 guard, range limits and wrapping.
    */
   final void checkSize(int required, short check) {
      try {
         if(!this.resizable) {
            if(check != 1402) {
               throw new IllegalStateException();
            } else {
               throw new RuntimeException();
            }
         } else if(required >= 0) {
            if(check != 1402) {
               throw new IllegalStateException();
            } else if(required <= 5000) {
               if(required > 1238202665 * this.capacity) {
                  if(check != 1402) {
                     throw new IllegalStateException();
                  }

                  setCapacity(this, this.clampCapacity(required, -238878481), -817816324);
               }

            } else {
               throw new RuntimeException();
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.am(" + ')');
      }
   }

   /**
    * Static form of setSize: it keeps slots past size zero or null and fills growth with
    * fillValue, with no capacity check.
    */
   public static void setSizeOf(TypedArray array, int newSize) {
      if(array == null) {
         array.ensureSizeChecked(newSize);
      }

      int oldSize = 935110769 * array.size;
      array.size = newSize * 1090132113;
      if(newSize < oldSize) {
         if(ArrayKind.INT == array.type) {
            Arrays.fill(array.ints, newSize, oldSize, 0);
         } else if(array.type == ArrayKind.LONG) {
            Arrays.fill(array.longs, newSize, oldSize, 0L);
         } else {
            Arrays.fill(array.objects, newSize, oldSize, (Object)null);
         }
      } else if(newSize > oldSize) {
         if(ArrayKind.INT == array.type) {
            int intFill = ((Integer)array.fillValue).intValue();
            if(0 != intFill) {
               Arrays.fill(array.ints, oldSize, newSize, intFill);
            }
         } else if(ArrayKind.LONG == array.type) {
            long longFill = ((Long)array.fillValue).longValue();
            if(0L != longFill) {
               Arrays.fill(array.longs, oldSize, newSize, longFill);
            }
         } else if(null != array.fillValue) {
            Arrays.fill(array.objects, oldSize, newSize, array.fillValue);
         }
      }

   }

   /**
    * Instance form of serialize, with the same layout and the same behaviour on a check of 2.
    */
   public void encode(PacketBuffer2 buffer, byte check) {
      try {
         PacketBuffer2.writeShortStatic(buffer, 935110769 * this.size, (byte)11);
         if(this.type == ArrayKind.INT) {
            if(check == 2) {
               throw new IllegalStateException();
            }

            PacketBuffer2.writeByteStatic(buffer, 0, (byte)4);

            for(int i = 0; i < this.size * 935110769; ++i) {
               if(check == 2) {
                  return;
               }

               PacketBuffer2.writeIntStatic2(buffer, this.ints[i], (byte)82);
            }
         } else if(this.type == ArrayKind.LONG) {
            if(check == 2) {
               throw new IllegalStateException();
            }

            PacketBuffer2.writeByteStatic(buffer, 1, (byte)38);

            for(int i = 0; i < this.size * 935110769; ++i) {
               buffer.writeLong(this.longs[i]);
            }
         } else if(ArrayKind.STRING == this.type) {
            if(check == 2) {
               throw new IllegalStateException();
            }

            PacketBuffer2.writeByteStatic(buffer, 2, (byte)111);

            for(int i = 0; i < 935110769 * this.size; ++i) {
               if(check == 2) {
                  throw new IllegalStateException();
               }

               buffer.writeCString((String)this.objects[i], -1559098139);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.ak(" + ')');
      }
   }

   /**
    * Same as setCapacity as an instance method: -823683565 leaves the array untouched, and
    * capacity is stored before the copy.
    */
   void reallocateChecked(int newCapacity, int check) {
      try {
         if(newCapacity != this.capacity * 1238202665) {
            if(check == -823683565) {
               return;
            }

            this.capacity = newCapacity * 451687193;
            if(ArrayKind.INT == this.type) {
               this.ints = Arrays.copyOf(this.ints, newCapacity);
            } else if(this.type == ArrayKind.LONG) {
               if(check == -823683565) {
                  throw new IllegalStateException();
               }

               this.longs = Arrays.copyOf(this.longs, newCapacity);
            } else if(ArrayKind.STRING == this.type) {
               if(check == -823683565) {
                  throw new IllegalStateException();
               }

               this.objects = Arrays.copyOf(this.objects, newCapacity);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tp.ag(" + ')');
      }
   }

   /**
    * Same growth rule as ensureCapacity.
    */
   final void ensureSizeChecked(int required) {
      if(!this.resizable) {
         throw new RuntimeException();
      } else if(required >= 0 && required <= 5000) {
         if(required > 1238202665 * this.capacity) {
            setCapacity(this, this.clampCapacity(required, -383181129), -1762577683);
         }

      } else {
         throw new RuntimeException();
      }
   }
}
