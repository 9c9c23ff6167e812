/*
 * Static client helpers. One tears down the connection, the object, entity, texture and model
 * stores and other caches, then sets display state 10 and resets the session. Another removes one
 * element from a TypedArray by shifting its tail down a slot. A third chooses the logo sprite from
 * world flags. Runtime failures in these methods are rethrown through ExceptionWrapper with a
 * short tag.
 */
package unnamed;

public class ClientBootstrap {

    static final int INIT_STATE = 0;

    public static final int BUFFER_CAPACITY = 128;

    public static final int DEFAULT_LAYER = 4;

    static final int MAX_LAYER = 7;

    static {
        Math.sqrt(8192.0D);
    }

    /**
     * The connection is closed before the stores are emptied, and garbage collection is requested
     * only after all four stores are cleared; the guard argument is not read.
     */
    static final void resetClientForReload(int guard) {
      try {
         PacketWriter.closeConnection(client.connection, 327180984);
         Node2.resetAll(1531496980);
         client.objectStore.clearObjects(1513560792);
         client.entityStore.clearAll();
         client.textureStore.clearTextures(-1267110262);
         client.modelStore.clearModels(-1287748450);
         System.gc();
         PointerState.setPosition(0, 0, (byte)-24);
         ValidatedInput.clearCache((byte)-35);
         client.sceneLoaded = false;
         WorldMapRegion2.clearNodeContainers(-1103271143);
         DisplayManager.setState(10, (byte)82);
         client.loadCounter = 0;
         client.resetSession();
         ServiceLocator.get(-1251008331).reset(-1907213508);
         ServiceLocator.get(-1101729872).clear(355831671);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "or.hb(" + ')');
      }
   }

    /**
     * The stored size is scaled, so 935110769 * array.size gives the element count used for every
     * bound. Removing index 1 from 4 elements copies 4 - (1 + 1) = 2 elements down one slot,
     * shrinks the array to 3 and returns the removed element. A negative or too-large index ends
     * in a RuntimeException, which is rethrown wrapped, and a guard of 1516019759 throws
     * IllegalStateException on any valid index.
     */
    public static Object removeElementAt(TypedArray array, int index, int guard) {
      try {
            StatusCodes.dispatchEvent(array, (byte)-69);
            if (index >= 0) {
                if(guard == 1516019759) {
                    throw new IllegalStateException();
                }
    
                if (index < array.size * 935110769) {
                    Object element = array.getElement(index, 1408382303);
                    // Removing the last element needs no copy, only the resize.
                    if (index < 935110769 * array.size - 1) {
                    if(guard == 1516019759) {
                        throw new IllegalStateException();
                    }
    
                    ClanChannelImpl.copyPixels(array, index + 1, array, index, 935110769 * array.size - (1 + index), 1632355958);
                    }
    
                    array.resize(935110769 * array.size - 1, (byte)-20);
                    return element;
                }
    
                if(guard == 1516019759) {
                    throw new IllegalStateException();
                }
            }

         throw new RuntimeException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "or.av(" + ')');
      }
   }

    public static Actor3 getSceneInfo(ObjectRegistry obj) {
        return obj == null ? obj.peekCurrent() : obj.getObjectAt(client.activeViewId * 1992130453, (short)3211);
    }

    ClientBootstrap() throws Throwable {
      throw new Error();
   }

        
    /**
     * Flags are tested in a fixed priority: deadman, then seasonal, then speedrunning, otherwise
     * the plain logo. A value carrying several flags takes the first match. A guard at or below
     * 1816932183 throws on the deadman path and leaves the logo unchanged on the speedrunning
     * path.
     */
    static void setLogoMode(Archive2 archive, int worldFlags, int guard) {
        try {
            
            if ((worldFlags & Config2.DEADMAN.getMask((byte)31)) != 0) {
                if(guard <= 1816932183) {
                    throw new IllegalStateException();
                }

                Node3.logoSprite = NetworkBridge.lookupEntry(archive, "logo_deadman_mode", "", -1163989366);
            } else if ((worldFlags & Config2.SEASONAL.getMask((byte)67)) != 0) {
                    Node3.logoSprite = NetworkBridge.lookupEntry(archive, "logo_seasonal_mode", "", -1685914448);
            } else if ((worldFlags & Config2.SPEEDRUNNING.getMask((byte)50)) != 0) {
                if(guard <= 1816932183) {
                    return;
                }

                Node3.logoSprite = NetworkBridge.lookupEntry(archive, "logo_speedrunning", "", -2117460523);
            }
            else {
                Node3.logoSprite = NetworkBridge.lookupEntry(archive, "logo", "", -1500421335);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "or.al(" + ')');
        }
    }

}
