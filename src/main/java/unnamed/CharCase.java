/*
 * Maps one character to an integer collation key and defines character-class flag constants. The
 * constructor always throws, so the class is only a static holder.
 */
package unnamed;

public class CharCase {
   public static final int FLAG_UPPER = 1;
   public static final int FLAG_LOWER = 2;
   public static final int FLAG_DIGIT = 1024;
   public static final int FLAG_SPACE = 64;
   public static final int FLAG_ALPHA = 128;
   public static final int FLAG_PUNCT = 32768;
   public static final int FLAG_EXTRA = 131072;

   /**
    * Returns ch*16 for lowercase and uncased characters, and lowercase*16+1 for uppercase or
    * titlecase ones, so each capital sorts directly after its lowercase form: 'a' gives 1552 and
    * 'A' gives 1553. A dummy of -876976075 or less throws IllegalStateException, which is then
    * wrapped.
    */
   static int charKey(char ch, CollationOrder order, int dummy) {
      try {
         int base = ch * 16;
         if (!Character.isUpperCase(ch)) {
            if (dummy <= -876976075) {
               throw new IllegalStateException();
            }

            if (Character.isTitleCase(ch)) {
               ch = Character.toLowerCase(ch);
               base = ch * 16 + 1;
            }
         } else {
            ch = Character.toLowerCase(ch);
            base = ch * 16 + 1;
         }

         // This check runs after case folding, so the small and capital n-with-tilde both get the
         // fixed Spanish key 1762; other orders keep the computed key.
         if ('ñ' == ch) {
            if (dummy <= -876976075) {
               throw new IllegalStateException();
            }

            if (CollationOrder.SPANISH == order) {
               if (dummy <= -876976075) {
                  throw new IllegalStateException();
               }

               base = 1762;
            }
         }

         return base;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "pv.ai(" + ')');
      }
   }

   CharCase() throws Throwable {
      throw new Error();
   }
}
