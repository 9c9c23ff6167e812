/*
 * Holds a cache value by strong reference, so get, peek and getValue return it while the holder
 * lives, and it never reports soft or reclaimable; sizeOf separately reads a sound's maxY.
 */
package unnamed;

public class ObjectHolder extends CacheEntry {
   Object value;

   @Override
   Object getValue() {
      return this.value;
   }

   ObjectHolder(Object value, int index) {
      super(index);
      this.value = value;
   }

   public static int sizeOf(AmbientSoundEffect2 sound) {
      if(sound == null) {
         sound.getBoundMaxY(0);
      }

      return sound.maxY * 550171561;
   }

   @Override
   boolean isReclaimable() {
      return false;
   }

   @Override
   Object peek() {
      return this.value;
   }

   @Override
   Object get() {
      return this.value;
   }

   @Override
   boolean isSoft() {
      return false;
   }
}
