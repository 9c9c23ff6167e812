/*
 * Runs a deferred MayaAnimation load as a Callable. The constructor captures the animation, the
 * source buffer and a version, and call or runLoad passes them to MayaAnimation.initFromStream and
 * returns null as the task result. The class also holds a character filter and a static accessor
 * for Stack.enabled.
 */
package unnamed;

import java.util.concurrent.Callable;

class LoadTask implements Callable {
   public static final int STATE_LIMIT = 33;
   final PacketBuffer2 buffer;
   final int version;
   final MayaAnimation animation;

   /**
    * Performs the same load as call, but without wrapping runtime exceptions.
    */
   public Object runLoad() {
      MayaAnimation.initFromStream(this.animation, this.buffer, this.version, 2135234395);
      return null;
   }

   @Override
   public Object call() {
      try {
         MayaAnimation.initFromStream(this.animation, this.buffer, this.version, 2055032565);
         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fl.call(" + ')');
      }
   }

   LoadTask(MayaAnimation animation, PacketBuffer2 buffer, int version) {
      this.animation = animation;
      this.buffer = buffer;
      this.version = version;
   }

   /**
    * Accepts printable ASCII (space to tilde), U+00A0 to U+00FF, and five more characters: U+20AC,
    * U+0152, U+2014, U+0153 and U+0178. For example, 'A' returns true, and '\t' and U+0100 return
    * false. Each guard check throws unless guard is -929572055.
    */
   public static boolean isCp1252Char(char c, int guard) {
      try {
         if (c >= ' ') {
            if (guard != -929572055) {
               throw new IllegalStateException();
            }

            if (c <= '~') {
               if (guard != -929572055) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         if (c >= '\u00a0') {
            if (guard != -929572055) {
               throw new IllegalStateException();
            }

            if (c <= '\u00ff') {
               if (guard != -929572055) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         // A character equal to any of the listed values falls through to return true; only one
         // that matches none of them reaches return false.
         if (c != '\u20ac') {
            if (guard != -929572055) {
               throw new IllegalStateException();
            }

            if ('\u0152' != c) {
               if (guard != -929572055) {
                  throw new IllegalStateException();
               }

               if ('\u2014' != c) {
                  if (guard != -929572055) {
                     throw new IllegalStateException();
                  }

                  if (c != '\u0153') {
                     if ('\u0178' != c) {
                        return false;
                     }

                     if (guard != -929572055) {
                        throw new IllegalStateException();
                     }
                  }
               }
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fl.ad(" + ')');
      }
   }

   static final boolean isEnabled(int guard) {
      try {
         // The guard argument plays no part in the result.
         return Stack.enabled;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fl.ag(" + ')');
      }
   }
}
