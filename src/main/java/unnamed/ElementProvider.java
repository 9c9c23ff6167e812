/*
 * Declares element lookups by id and at first, head and tail positions.
 */
package unnamed;

public interface ElementProvider {

    Element getElement(int id);

    Element getFirst();

    Element getHead();

    Element getTail();

    static int getSettingsValue(TerrainTile tile) {
        return tile.index * -2064708809;
    }
}
