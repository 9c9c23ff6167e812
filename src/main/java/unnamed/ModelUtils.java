/*
 * Two small helpers. One passes a TypedArray to ArrayChecks.requireType with a null second
 * argument and false. The other returns a TextEditor's caret row after multiplying the stored
 * value by a constant.
 */
package unnamed;

public final class ModelUtils {

    public static final int SLOT_COUNT = 4;

    public static final int BUFFER_BITS = 32;

    public static final int SHIFT_FIVE = 5;

    public static final int SHIFT_ELEVEN = 11;

    public static final int FLAG_ONE = 1;

    public static final int MAX_COLUMNS = 72;

    public static final int MAX_BATCH = 1012;

    /**
     * The guard is not read. A runtime failure is rethrown wrapped with this method's tag.
     */
    static void clearQueue(TypedArray array, byte guard) {
        try {
            ArrayChecks.requireType(array, null, false, -1327153858);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oz.ab(" + ')');
        }
    }

    public static int getFrameCount(TextEditor editor) {
        return editor.caretRow * -1575115033;
    }

    ModelUtils() throws Throwable {
      throw new Error();
   }

}
