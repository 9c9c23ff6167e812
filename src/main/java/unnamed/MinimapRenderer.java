/*
 * Minimap drawing: places a sprite at an offset rotated by the camera yaw, clipped to a Span's
 * shape when far from the centre. Two small helpers fire a text editor's change listener and store
 * a script event's scaled flags.
 */
package unnamed;

public class MinimapRenderer {

    public static final int MODE_NONE = 0;

    public static final int MODE_ONE = 1;

    static final int VIEW_SIZE = 600;

    static final int TILE_SCALE = 50;

    /**
     * Does nothing when no change listener is set.
     */
    public static void releaseBinding(TextEditor editor) {
        if (null != editor.changeListener) {
            editor.changeListener.fire((byte)41);
        }

    }

    /**
     * For a non-null event, stores layerIdx multiplied by a constant into flags.
     */
    public static void setLayerIndex(ScriptEventImpl scriptEvent, int layerIdx) {
        if (scriptEvent == null) {
            scriptEvent.getOpbase();
        }

        scriptEvent.flags = -497652869 * layerIdx;
    }

    MinimapRenderer() throws Throwable {
        throw new Error();
    }

    /**
     * Offsets are relative to the minimap centre. Anything farther than 80 units away (80 squared
     * is 6400) is not drawn. Between 50 and 80 units (2500 < d² <= 6400) the sprite is drawn with
     * drawMasked, clipped by the span's starts and lengths. Closer in it is drawn unmasked: offset
     * (30, 40) gives d² = 2500 and takes the unmasked path.
     */
    static final void drawSpriteOnMinimap(int positionY, int dY, int xOffset, int yOffset, Sprite span, Span yOffsetSprite, int yOffset2) {
      // any failure while drawing is silently ignored
      try {
      int guardValue = 1326736334;
      try {
        Span area = yOffsetSprite;
        Sprite sprite = span;
        int localX = xOffset;
        int localY = yOffset;
        if(null == sprite) {
           if(guardValue <= -1071324675) {
              throw new IllegalStateException();
           }

           return;
        }

        // The yaw is masked to 0..2047 so it always indexes the trig tables.
        int angle = -822079937 * client.cameraYaw & 2047;
        int distanceSq = localX * localX + localY * localY;
         if(distanceSq > 6400) {
           if(guardValue <= -1071324675) {
              throw new IllegalStateException();
           }

           return;
        }

         int sin = TrigTables.SIN_TABLE[angle];
         int cos = TrigTables.COS_TABLE[angle];
         // The >> 16 treats the table entries as fixed point with 16 fractional bits.
         int rotatedX = sin * localY + localX * cos >> 16;
         int rotatedY = localY * cos - localX * sin >> 16;
         if(distanceSq > 2500) {
           // rotatedY is subtracted from the vertical centre, so a positive localY is drawn higher
           // on screen. Both paths centre the sprite by subtracting half its maxWidth and
           // maxHeight.
           sprite.drawMasked(rotatedX + area.offsetX * 1125397623 / 2 - sprite.maxWidth / 2, area.offsetY * 2137417273 / 2 - rotatedY - sprite.maxHeight / 2, positionY, dY, area.offsetX * 1125397623, 2137417273 * area.offsetY, area.starts, area.lengths);
        } else {
           Sprite.drawAt(sprite, area.offsetX * 1125397623 / 2 + positionY + rotatedX - sprite.maxWidth / 2, area.offsetY * 2137417273 / 2 + dY - rotatedY - sprite.maxHeight / 2);
        }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ot.nc(" + ')');
      }
      } catch (Exception e) {
      }
   }

}
