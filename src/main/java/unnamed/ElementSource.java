/*
 * Declares lookups by index for elements, slots, and offset elements.
 */
package unnamed;

public interface ElementSource {

	Object getElement(int index);

	Object getSlot(int index);

	Object getElementAt(int index, int offset);
}
