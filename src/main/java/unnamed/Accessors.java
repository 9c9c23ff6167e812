/*
 * Static accessors returning a Header's extent value and a NameHolder's current name anchor.
 */
package unnamed;

public interface Accessors {
   static int getExtent(Header instance) {
      return -2074360995 * instance.extent;
   }

   static Anchor getAnchor(NameHolder instance) {
      if (instance == null) {
         instance.getRawName(0);
      }

      return instance.currentName;
   }
}
