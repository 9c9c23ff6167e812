/*
 * Represents a scene object on a tile that holds up to three renderable layers (bottom, middle,
 * top) and a packed hash, and turns its stored position into world, canvas, minimap, tile-polygon
 * and clickbox geometry. The coordinate getters restore the real values from the stored fields,
 * and the geometry methods build on getLocalLocation or getX/getY together with the plane set
 * through setPlane. Instances that are also GameObjects use their scene footprint instead of a
 * single tile. A static helper loads struct definitions through a cache backed by an archive and
 * posts a PostStructComposition event for definitions that lack an id.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Area;

import net.runelite.api.GameObject;
import net.runelite.api.ItemLayer;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.PostStructComposition;

public final class SceneTileObject implements ItemLayer, TileObject {
   int z;
   int x;
   /**
    * Packed value whose top 12 bits give the world view id and whose bits 20 to 51 give the object
    * id.
    */
   long hash;
   int height;
   int y;
   SceneRenderable middle;
   SceneRenderable top;
   /**
    * Unlike the other coordinates, the plane is stored as-is and only changes through setPlane.
    */
   public int plane;
   static final int CONSTANT_FOUR = 4;
   public static final int CONSTANT_SEVEN = 7;
   static final int CONSTANT_THIRTEEN = 13;
   SceneRenderable bottom;
   public static final int CONSTANT_NINE = 9;

   // The world view id sits in the top 12 bits of the hash; 4095 means none.
   public int getWorldViewId() {
      // The shift is arithmetic, so the mask with 4095 is what drops the sign-extended bits; an
      // all-ones top field gives 4095, which is then mapped to -1.
      int jw_0 = (int)(this.getHash() >> 52 & 4095L);
      if (jw_0 == 4095L) {
         jw_0 = -1;
      }

      return jw_0;
   }

   @Override
   public LocalPoint getLocalLocation() {
      return new LocalPoint(this.getX(), this.getY(), this.getWorldViewId());
   }

   // Stored values are scrambled; the multiplier restores the real value.
   @Override
   public int getZ() {
      return this.z * 1432977343;
   }

   @Override
   public long getHash() {
      return this.hash * 3036212681244980719L;
   }

   @Override
   public SceneRenderable getMiddle() {
      return this.middle;
   }

   @Override
   public int getX() {
      return this.x * -279066337;
   }

   public void setPlane(int plane) {
      this.plane = plane;
   }

   @Override
   public WorldPoint getWorldLocation() {
      // For a GameObject the world point is the centre of its scene footprint, using integer
      // division: minX 10 and maxX 12 give tcx 2 and x 11, while minX 10 and maxX 11 give tcx 1
      // and x 10.
      if((Object) this instanceof GameObject) {
         SizedObject go = (SizedObject) (GameObject) (Object) this;
         int minX = go.getSceneMinX();
         int minY = go.getSceneMinY();
         int tcx = go.getSceneMaxX() - minX;
         int tcy = go.getSceneMaxY() - minY;
         return WorldPoint.fromScene(ClientHolder.client, minX + tcx / 2, minY + tcy / 2, this.getPlane());
      }else{
         // Any other object converts its local x/y directly.
         return WorldPoint.fromLocal(ClientHolder.client, this.getX(), this.getY(), this.getPlane());
      }
   }

   @Override
   public net.runelite.api.Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset) {
      return Perspective.getCanvasTextLocation(ClientHolder.client, graphics, this.getLocalLocation(), text, zOffset);
   }

   @Override
   public Actor3 getWorldView() {
      // May be called with -1 when the hash holds no world view.
      return Actor3.forId(getWorldViewId());
   }

   @Override
   public net.runelite.api.Point getCanvasLocation(int zOffset) {
      return Perspective.localToCanvas(ClientHolder.client, this.getLocalLocation(), this.getPlane(), zOffset);
   }

   @Override
   public int getY() {
      return this.y * -1950426147;
   }

   @Override
   public Shape getClickbox() {
      // Unions the clickboxes of every layer that has a model; null layers, null models and null
      // clickboxes are skipped, so the result is an empty Area when none contribute.
      Area area = new Area();
      SceneRenderable[] parts = new SceneRenderable[]{this.getTop(), this.getMiddle(), this.getBottom()};
      SceneRenderable[] partsCopy = parts;
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         SceneRenderable part = partsCopy[index];
         if(part != null) {
            Model3 model = part.getModel();
            if(model != null) {
               int localX = this.getX();
               int localY = this.getY();
               // The model is placed at the object's z lowered by its height.
               int zOffset = this.getZ() - this.getHeight();
               Shape clickbox = Perspective.getClickbox(ClientHolder.client, model, 0, localX, localY, zOffset);
               if(clickbox != null) {
                  area.add(new Area(clickbox));
               }
            }
         }
      }

      return area;
   }

   @Override
   public int getHeight() {
      return this.height * 314893951;
   }

   SceneTileObject() {
   }

   @Override
   public SceneRenderable getTop() {
      return this.top;
   }

   @Override
   public net.runelite.api.Point getCanvasLocation() {
      return this.getCanvasLocation(0);
   }

   @Override
   public net.runelite.api.Point getMinimapLocation() {
      return Perspective.localToMinimap(ClientHolder.client, this.getLocalLocation());
   }

   @Override
   public Polygon getCanvasTilePoly() {
      // Defaults to a single tile. For a GameObject the scene bounds are inclusive, so minX 10 and
      // maxX 11 give a width of 2 tiles.
      int tcx = 1;
      int tcy = 1;

      if((Object) this instanceof GameObject) {
         SizedObject go = (SizedObject) (GameObject) (Object) this;
         tcx = go.getSceneMaxX() - go.getSceneMinX() + 1;
         tcy = go.getSceneMaxY() - go.getSceneMinY() + 1;
      }

      return Perspective.getCanvasTileAreaPoly(ClientHolder.client, this.getLocalLocation(), tcx, tcy, this.getPlane(), 0);
   }

   @Override
   public int getId() {
      // Takes bits 20 to 51 of the hash; the cast to int makes the id negative when bit 51 is set.
      int hash = (int)(this.getHash() >>> 20 & 4294967295L);
      return hash;
   }

   @Override
   public SceneRenderable getBottom() {
      return this.bottom;
   }

   @Override
   public int getPlane() {
      return this.plane;
   }

   /**
    * Returns the cached definition if present; otherwise it reads file structId from archive group
    * 34, decodes it only when data exists, so a missing file yields an undecoded definition, then
    * runs postDecode and caches the result before returning it.
    */
   public static StructDefinition loadStructComposition(int id, int worldView) {
      int structId = id;
      int guard = 2102457966;
      StructDefinition result;
      try {
         StructDefinition cached = (StructDefinition)StructDefinition.cache.get(structId);
         if(null != cached) {
            if(guard != 2102457966) {
               throw new IllegalStateException();
            }

            result = cached;
         } else {
            byte[] data = StructDefinition.archive.getFile(34, structId, -138984167);
            StructDefinition loaded = new StructDefinition();
            if(null != data) {
               loaded.decode(new PacketBuffer2(data), -1994852952);
            }

            StructDefinition.postDecode(loaded, -1708629111);
            DefinitionCache.put(StructDefinition.cache, loaded, structId);
            result = loaded;
         }
      } catch (RuntimeException e) {
         // Any runtime failure during lookup, decoding or caching is rethrown wrapped with a fixed
         // location tag.
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("jc.ap(").append(')').toString());
      }

      // Definitions without an id get the requested one and are announced to listeners.
      if(result.getId() == -1) {
         result.id = id;
         PostStructComposition composition = new PostStructComposition();
         composition.setStructComposition(result);
         ClientHolder.client.getCallbacks().post(composition);
      }

      return result;
   }

}
