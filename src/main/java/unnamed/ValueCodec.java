package unnamed;

/**
 * Reads and writes one typed value through a PacketReader2.
 */
public interface ValueCodec {
   void writeValue(Object value, PacketReader2 buffer, int guard);

   Object readValueWithFlag(PacketReader2 buffer, byte guard);

   static int getSlot(Position position) {
      if (position == null) {
         position.update();
      }
      return position.x * 732307795 >> 7;
   }

   void writeRaw(Object value, PacketReader2 buffer);

   Object readValue(PacketReader2 buffer);

   Object readRaw(PacketReader2 buffer);
}
