/*
 * Holds a cache value through a SoftReference, so the garbage collector may clear it; get, peek
 * and getValue then return null, and the holder reports itself soft and reclaimable.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftHolder extends CacheEntry {
   SoftReference ref;

   SoftHolder(Object value, int index) {
      super(index);
      this.ref = new SoftReference(value);
   }

   @Override
   Object get() {
      return this.ref.get();
   }

   @Override
   Object getValue() {
      return this.ref.get();
   }

   @Override
   Object peek() {
      return this.ref.get();
   }

   @Override
   boolean isSoft() {
      return true;
   }

   @Override
   boolean isReclaimable() {
      return true;
   }
}
