/*
 * Tracks a viewport's width and height, the signed edges around a chosen center point, an enabled
 * flag, a view distance and an out-of-bounds flag. The center-setting methods store the center
 * offset in halfWidth and halfHeight, then derive left, right, top and bottom from it and whatever
 * width and height hold at that moment. The getters expose these derived edges, so any later size
 * change needs a center method to run again before the edges match it.
 */
package unnamed;

public class ViewCamera {
   static final int TILE_SIZE = 128;
   static final int MAX_SIZE = 512;
   int right;
   static final float SCALE_A = 75.0F;
   static final float SCALE_B = 9925.0F;
   static final float SCALE_C = 1.0075567F;
   static final float SCALE_D = 75.56675F;
   ChannelState lookup = new ChannelState();
   /**
    * Set by updateOutOfBounds and the checkOutOfBounds methods.
    */
   boolean outOfBounds;
   int width;
   int zoom;
   int bottom;
   public IdLookup listener;
   public boolean enabled;
   int halfHeight;
   static final float SCALE_E = 10000.0F;
   int top;
   int left;
   public int viewDistance;
   int[] buffer;
   int height;
   int halfWidth;

   ViewCamera() {
      this.lookup = new ChannelState();
      this.outOfBounds = false;
      this.enabled = true;
      this.zoom = 0;
      this.viewDistance = 512;
      this.buffer = new int[1024];
   }

   /**
    * Flags the point as outside when any of x, y or z is negative or exceeds width; all three axes
    * use width. The limit itself counts as inside, so with width 512 the point (0, 512, 300) is
    * inside and (0, 513, 0) is outside.
    */
   void updateOutOfBounds(int x, int y, int z) {
      this.outOfBounds = x < 0 || x > this.width || y < 0 || y > this.width || z < 0 || z > this.width;
   }

   public void setViewDistance(int viewDistance) {
      this.viewDistance = viewDistance;
   }

   public int getLeft() {
      return this.left;
   }

   /**
    * Places the center at (x - startX, y - startY) and derives the edges from it. For example,
    * width 512 and x - startX = 100 give left -100 and right 412, so right - left always equals
    * width.
    */
   void setHalfExtents(int x, int startX, int y, int startY) {
      this.halfWidth = x - startX;
      this.halfHeight = y - startY;
      this.left = -this.halfWidth;
      this.right = this.width - this.halfWidth;
      this.top = -this.halfHeight;
      this.bottom = this.height - this.halfHeight;
   }

   public int getBottom() {
      return this.bottom;
   }

   /**
    * Centers on the midpoint; integer division makes an odd width of 511 give halfWidth 255, left
    * -255 and right 256.
    */
   void centerView() {
      this.halfWidth = this.width / 2;
      this.halfHeight = this.height / 2;
      this.left = -this.halfWidth;
      this.right = this.width - this.halfWidth;
      this.top = -this.halfHeight;
      this.bottom = this.height - this.halfHeight;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   /**
    * Applies the same centering as centerView.
    */
   void resetView() {
      this.halfWidth = this.width / 2;
      this.halfHeight = this.height / 2;
      this.left = -this.halfWidth;
      this.right = this.width - this.halfWidth;
      this.top = -this.halfHeight;
      this.bottom = this.height - this.halfHeight;
   }

   /**
    * Applies the same derivation as setHalfExtents.
    */
   void setExtentsFromOrigin(int x, int startX, int y, int startY) {
      this.halfWidth = x - startX;
      this.halfHeight = y - startY;
      this.left = -this.halfWidth;
      this.right = this.width - this.halfWidth;
      this.top = -this.halfHeight;
      this.bottom = this.height - this.halfHeight;
   }

   /**
    * Applies the same test as updateOutOfBounds.
    */
   void checkOutOfBoundsX(int x, int y, int z) {
      this.outOfBounds = x < 0 || x > this.width || y < 0 || y > this.width || z < 0 || z > this.width;
   }

   /**
    * Static form of setHalfExtents applied to the given camera.
    */
   public static void setExtentsStatic(ViewCamera camera, int x, int startX, int y, int startY) {
      if (camera == null) {
         camera.setBounds(x, x, x, x);
      }

      camera.halfWidth = x - startX;
      camera.halfHeight = y - startY;
      camera.left = -camera.halfWidth;
      camera.right = camera.width - camera.halfWidth;
      camera.top = -camera.halfHeight;
      camera.bottom = camera.height - camera.halfHeight;
   }

   /**
    * Applies the same test as updateOutOfBounds.
    */
   void checkOutOfBoundsY(int x, int y, int z) {
      this.outOfBounds = x < 0 || x > this.width || y < 0 || y > this.width || z < 0 || z > this.width;
   }

   public int getViewDistance() {
      return this.viewDistance;
   }

   public int getHalfWidth() {
      return this.halfWidth;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public int getRight() {
      return this.right;
   }

   public int getTop() {
      return this.top;
   }

   public int getHalfHeight() {
      return this.halfHeight;
   }

   /**
    * Applies the same test as updateOutOfBounds.
    */
   void checkOutOfBoundsZ(int x, int y, int z) {
      this.outOfBounds = x < 0 || x > this.width || y < 0 || y > this.width || z < 0 || z > this.width;
   }

   void setBounds(int x, int startX, int y, int startY) {
      this.right = x - startX;
      this.left = y - startY;
      this.height = -this.halfWidth;
      this.width = this.left - this.bottom;
      this.halfHeight = -this.bottom;
      this.height = this.halfWidth - this.halfWidth;
   }
}
