/*
 * Implemented by LongCodec, which reads through readLong and writes through writeLong. getSlot
 * takes a position's x field, multiplies it by a constant and shifts right by 7.
 */
package unnamed;

/**
 * Reads and writes one typed value through a PacketBuffer2.
 */
public interface ValueCodec {
   void writeValue(Object value, PacketBuffer2 buffer, int guard);

   Object readValueWithFlag(PacketBuffer2 buffer, byte guard);

   static int getSlot(Position position) {
      if (position == null) {
         position.getTileX((byte) 0);
      }
      return position.x * 732307795 >> 7;
   }

   void writeRaw(Object value, PacketBuffer2 buffer);

   Object readValue(PacketBuffer2 buffer);

   Object readRaw(PacketBuffer2 buffer);
}
