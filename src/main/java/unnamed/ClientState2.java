/*
 * Holds size and flag constants and a shared Archive2 reference. It offers one helper that drops
 * eleven static caches and one that extracts an id from a packed long tag. The constructor always
 * throws.
 */
package unnamed;

public class ClientState2 {
   static final int HEIGHT_LIMIT = 18;
   static final int WIDTH_LIMIT = 1006;
   public static final int FLAG_MASK = 262144;
   public static final int NONE = 0;
   public static Archive2 instance;

   ClientState2() throws Throwable {
      throw new Error();
   }

   /**
    * Sets each listed static reference to null so its contents can be garbage collected. Code that
    * reads those fields afterwards must handle null.
    */
   static void clearCaches(int dummy) {
      try {
         AssetRegistry.entries = null;
         ResourceIndex.entries = null;
         SlotType.slots = null;
         DataTable.rows = null;
         MouseHandler.buffer = null;
         Palette2.colors = null;
         EffectList.cache = null;
         ObjectTable.entries = null;
         ObjectStore.slots = null;
         ClanMember2.buffers = null;
         NetworkThread.pools = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pq.hm(" + ')');
      }
   }

   /**
    * The entity id kept in bits 20-51 of a scene tag (see PathCalculator.computeTag).
    */
   static int idFromTag(long tag) {
      return (int) (tag >>> 20 & 0xffffffffL);
   }
}
