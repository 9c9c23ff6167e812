/*
 * Adds a static reader of an EntryQueue's width, scaled by a multiplier.
 */
package unnamed;

public interface Sized extends Measurable {

    public static int getWidth(EntryQueue queue) {
        return queue.width * 398250717;
    }

}
