/*
 * applyShade adds an animation's sampled envelope to the alpha of model faces. Each header entry
 * of type 5 that has a first secondary channel selects face groups through header.grid. Every face
 * in those groups has its alpha shifted by the sample scaled to 0-255. trimmedText returns null
 * unless the widget's flags pass BitOps.getTopSixBits and its text has non-whitespace characters.
 */
package unnamed;

public class RenderUtil {
   public static final int MAX_STEPS = 1000000;
   public static final int BUILD_ID = 1401;
   static final int CHANNEL_COUNT = 4;
   public static final String EMPTY = "";
   static final int BUFFER_LIMIT = 128;

   public static void applyShade(Model3 model, MayaAnimation animation, int sample) {
      if(model == null) {
         model.validate();
      } else {
         ProfileTable header = animation.header;
         for(int index = 0; index < 1997181401 * header.size; ++index) {
            // If any of these arrays is null, the entry is skipped quietly rather than raising an
            // error.
            if(header.values[index] == 5 && animation.secondaryChannels != null && animation.secondaryChannels[index] != null && animation.secondaryChannels[index][0] != null && model.faceGroups != null && model.faceAlphas != null) {
               SoundEnvelope envelope;
               envelope = animation.secondaryChannels[index][0];
               for(int e : header.grid[index]) {
                  // Group indices beyond the model's face groups are ignored.
                  if(e < model.faceGroups.length) {
                     int[] chain = model.faceGroups[e];
                     for(int i = 0; i < chain.length; ++i) {
                        int j = chain[i];
                        // The & 255 reads the byte as 0-255. Example: alpha 200 plus a sample of
                        // 0.3 (76.5) gives 276, which is clamped to 255.
                        int shade = (int)((float)(model.faceAlphas[j] & 255) + envelope.getSample(sample, (byte)67) * 255.0F);
                        if(shade < 0) {
                           shade = 0;
                        } else if(shade > 255) {
                           shade = 255;
                        }

                        model.faceAlphas[j] = (byte)shade;
                     }
                  }
               }
            }
         }

      }
   }

   RenderUtil() throws Throwable {
      throw new Error();
   }

   static String trimmedText(Widget2 widget, byte mode) {
      try {
         if (BitOps.getTopSixBits(WidgetFlags.getFlags(widget, 1213224984)) == 0) {
            if (mode == 1)
               throw new IllegalStateException();

            return null;
         } else if (null != widget.text) {
            if (mode == 1) {
               throw new IllegalStateException();
            } else if (!widget.text.trim().isEmpty()) {
               return widget.text;
            } else if (mode == 1) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "mq.oz(" + ')');
      }
   }
}
