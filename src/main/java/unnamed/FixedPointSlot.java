/*
 * Holds two static helpers, a sine lookup converted to double and an equipment update on a
 * PlayerAppearance, plus a Logger subclass whose decode hooks all do nothing.
 */
package unnamed;

public class FixedPointSlot extends Logger {

   static final int SLOT_COUNT = 2;

   /**
    * The sine (AngleTables.sinOf) is read as fixed point with 16 fraction bits, so 32768 gives 0.5
    * and 65536 gives 1.0. The second argument is ignored.
    */
   public static double fixedToDouble(int value, int unused) {
      try {
         return (double)AngleTables.sinOf(value) / 65536.0D;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrap(exception, "tm.ai(" + ')');
      }
   }

   /**
    * Writes objectId plus 2048 into the equipment slot named by the object's definition, zeroes
    * each hidden slot whose value is not -1, and then calls refreshCache.
    */
   public static void resetSlot(PlayerAppearance appearance, int objectId) {
      if (appearance == null) {
         appearance.buildModel();
      }

      ObjectDefinition3 definition = TilePaintData.loadObjectDefinition(objectId, -2123617776);
      appearance.equipmentIds[1057872141 * definition.equipSlot] = objectId + 2048;
      if (definition.hiddenSlot * 1011807771 != -1) {
         appearance.equipmentIds[definition.hiddenSlot * 1011807771] = 0;
      }

      if (-1 != 521009573 * definition.secondHiddenSlot) {
         appearance.equipmentIds[definition.secondHiddenSlot * 521009573] = 0;
      }

      appearance.refreshCache((byte)45);
   }

   public FixedPointSlot(int value) {
      super(value);
   }

   /**
    * Every decode override is empty, so this subclass reads nothing from the packet.
    */
   @Override
   void decode(PacketBuffer2 reader, int value) {
   }

   @Override
   void decodeRange(PacketBuffer2 reader, int value, int check) {
   }

   @Override
   void decodeAlternate(PacketBuffer2 reader, int value) {
   }

   @Override
   void decodeExtra(PacketBuffer2 reader, int value) {
   }
}
