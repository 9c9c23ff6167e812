/*
 * Ground-item removal for one tile in client.worldView.groundItems[plane][x][y]. Each removal
 * detaches the first item matching the given id and quantity, then asks ArchiveIndex to refresh
 * that tile. removeGroundItem also drops the tile's list once it is empty. Also holds a caret
 * helper for TextEditor and a reset for Stack's input state.
 */
package unnamed;

import java.util.List;

public class LocationManager {

    public static final int TILE_MASK = 4096;

    static List pendingLocations;

    static final int MAX_LOCS = 5;

    public static final int NO_LOCATION = -1;

    /**
     * Compares only the low 15 bits of id with the decoded item id, so id 32769 matches item id 1.
     * The quantity must match exactly, and only the first match is detached through clearHolder. A
     * tile without a list is left alone and not refreshed. A guard at or above 273817942 returns
     * or throws before anything is removed.
     */
    static void removeLocation(int plane, int x, int y, int id, int quantity, int guard) {
        try {
            LinkedList2 items = client.worldView.groundItems[plane][x][y];
            if(items != null) {
            if(guard >= 273817942) {
                return;
            }

            GroundItem item = (GroundItem)items.first();

            while(null != item) {
                if(guard >= 273817942) {
                    throw new IllegalStateException();
                }

                if((id & 32767) == 2128121917 * item.id) {
                    if(guard >= 273817942) {
                    throw new IllegalStateException();
                    }

                    if(quantity == -783328143 * item.quantity) {
                    if(guard >= 273817942) {
                        return;
                    }

                    item.clearHolder(-828541258);
                    break;
                    }
                }

                item = (GroundItem)items.next();
            }

            // The refresh runs whenever the tile has a list, even if no item matched.
            ArchiveIndex.refreshTile(plane, x, y, 1033619665);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ow.kg(" + ')');
        }
    }

    /**
     * Matches the same way as removeLocation but detaches through detach(). A guard at or above
     * -1259741417 returns on the first item, so it removes nothing.
     */
    static void removeGroundItem(int plane, int x, int y, int id, int quantity, int guard) {
        try {
            LinkedList2 items = client.worldView.groundItems[plane][x][y];
            if(null != items) {
                GroundItem item;
                for(item = (GroundItem)items.first(); item != null; item = (GroundItem)items.next()) {
                    if(guard >= -1259741417) {
                        return;
                    }

                    if(item.id * 2128121917 == (id & 32767)) {
                    if(guard >= -1259741417) {
                        throw new IllegalStateException();
                    }

                    if(-783328143 * item.quantity == quantity) {
                        item.detach();
                        break;
                    }
                    }
                }

                // An emptied list is replaced by null, so the tile reads as having no items.
                if(items.first() == null) {
                    if(guard >= -1259741417) {
                    throw new IllegalStateException();
                    }

                    client.worldView.groundItems[plane][x][y] = null;
                }

                ArchiveIndex.refreshTile(plane, x, y, -388295766);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ow.ke(" + ')');
        }
    }

    /**
     * For a non-null editor, moves the caret to the position equal to the buffer's character
     * count.
     */
    public static void applyConfig(TextEditor editor, boolean enabled) {
        if(editor == null) {
            editor.moveToEnd(enabled, (byte) 0);
        }

        editor.moveCaretTo(editor.buffer.charCount(1838910907), enabled, 474369294);
    }

    /**
     * Clears Stack.active and Stack.count together; the guard is not read.
     */
    public static final void resetInputState(int guard) {
        try {
            Stack.active = false;
            Stack.count = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ow.am(" + ')');
        }
    }

    LocationManager() throws Throwable {
        throw new Error();
    }

}
