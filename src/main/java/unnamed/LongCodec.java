/*
 * Encodes Long values for ValueCodec. Every read method returns buffer.readLong, and every write
 * path except writeLongBuffer ends in buffer.writeLong. writeLongBuffer calls writeLong48 instead.
 * writeValue, writeLong and writeLongChecked wrap RuntimeException with a location tag.
 */
package unnamed;

final class LongCodec implements ValueCodec {
   static final int FLAG_MASK = -65536;
   static final int SIZE_INT = 4;
   static final int SIZE_LONG = 8;

   void writeLongOld(Long value, PacketBuffer2 buffer) {
      buffer.writeLong(value.longValue());
   }

   @Override
   public Object readValue(PacketBuffer2 buffer) {
      return buffer.readLong(2092850081);
   }

   @Override
   public void writeValue(Object value, PacketBuffer2 buffer, int guard) {
      try {
         // The cast throws ClassCastException for a non-Long value, which the catch wraps.
         writeLong(this, (Long)value, buffer, -2123068888);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vs.ap(" + ')');
      }
   }

   @Override
   public void writeRaw(Object value, PacketBuffer2 buffer) {
      writeLong(this, (Long)value, buffer, -664817973);
   }

   /**
    * Shared by writeValue and writeRaw; with a non-null codec the guard is not used.
    */
   public static void writeLong(LongCodec codec, Long value, PacketBuffer2 buffer, int guard) {
       if (codec == null) {
           codec.writeLongChecked(value, buffer, guard);
       }
       try {
           buffer.writeLong(value.longValue());
       }
       catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "vs.ac(" + (')'));
       }
   }

   @Override
   public Object readRaw(PacketBuffer2 buffer) {
      return buffer.readLong(2145677248);
   }

   @Override
   public Object readValueWithFlag(PacketBuffer2 buffer, byte guard) {
      try {
         return buffer.readLong(2009405640);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vs.aj(" + ')');
      }
   }

   void writeLongAlt(Long value, PacketBuffer2 buffer) {
      buffer.writeLong(value.longValue());
   }

   void writeLongChecked(Long value, PacketBuffer2 buffer, int guard) {
      try {
         buffer.writeLong(value.longValue());
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "vs.ac(" + ')');
      }
   }

   void writeLongBuffer(Long value, PacketBuffer2 buffer) {
      buffer.writeLong48(value);
   }
}
