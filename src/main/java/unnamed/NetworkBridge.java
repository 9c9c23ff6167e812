package unnamed;

import java.io.IOException;
import java.net.Socket;

public class NetworkBridge extends LinkedNode2 {

	public static final int BUFFER_SIZE = 8192;

	int readOffset;

	FileGroup buffer;

	byte pendingOp;

	public static final int TYPE_FLAG = 65;

	NetworkBridge() {
	}

	/**
	 * var1 and var2 pass to the stream as given.
	 */
	public static ByteStream openConnection(Socket var0, int var1, int var2, byte var3) throws IOException {
		try {
			return new SocketStream(var0, var1, var2);
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrap(var5, "pg.ap(" + ')');
		}
	}

	/**
	 * Stores the scene object under var0 before loading group var1. The widget is then marked
	 * dirty, and its group, picked by the upper 16 bits of var0, is laid out again.
	 */
	static final SceneObject loadScene(int var0, int var1, int var2, int var3) {
		try {
			SceneObject var4 = new SceneObject();
			var4.groupId = var1 * 1125340105;
			var4.kind = var2 * 632648691;
			BoundedCache.put(client.sceneObjects, var4, var0);
			InterfaceLoader.load(var1, 1606227091);
			Widget2 var5 = GamePreferences.cachedInstance.getWidget(var0, (byte) -50);
			ObjectTable.markDirty(var5, 409067812);
			// A pending widget is marked dirty once and then dropped. var3 must match here and for
			// the active index, or the method throws.
			if (client.pendingWidget != null) {
				if (var3 != -598932649) {
					throw new IllegalStateException();
				}

				ObjectTable.markDirty(client.pendingWidget, -1517230337);
				client.pendingWidget = null;
			}

			Archive.updateLayout(GamePreferences.cachedInstance.groups[var0 >> 16], var5, false, (byte) 3);
			IntArrayUtil.onLoad(var1, 1555809520);
			if (client.effectId * 905001027 != -1) {
				if (var3 != -598932649) {
					throw new IllegalStateException();
				}

				ChatEntityTimeComparator.playEffect(905001027 * client.effectId, 1, -2075428641);
			}

			return var4;
		} catch (RuntimeException var6) {
			throw ExceptionWrapper.wrap(var6, "pg.ng(" + ')');
		}
	}

	/**
	 * Returns null when the archive lacks the group and file pair, but only when var3 is below the
	 * check value. Otherwise it resolves the group id, then the file id.
	 */
	public static Handler lookupEntry(Archive2 var0, String var1, String var2, int var3) {
		try {
			if (!var0.contains(var1, var2, 254899525)) {
				if (var3 >= -1101409511) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				int var4 = var0.getGroupId(var1, (byte) -44);
				return WorldMapRegionRenderer.create(var0, var4, BackingStore.lookup(var0, var4, var2), (byte) -98);
			}
		} catch (RuntimeException var6) {
			throw ExceptionWrapper.wrap(var6, "pg.aa(" + ')');
		}
	}
}
