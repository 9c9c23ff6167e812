package unnamed;

import java.io.IOException;
import java.net.Socket;

public class NetworkBridge extends LinkedNode2 {

	public static final int BUFFER_SIZE = 8192;

	int expectedCrc;

	FileGroup buffer;

	byte pendingOp;

	public static final int TYPE_FLAG = 65;

	NetworkBridge() {
	}

	/**
	 * capacity and bufferSize pass to the stream as given.
	 */
	public static ByteStream openConnection(Socket socket, int capacity, int bufferSize, byte guard) throws IOException {
		try {
			return new SocketStream(socket, capacity, bufferSize);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pg.ap(" + ')');
		}
	}

	/**
	 * Stores the scene object under widgetId before loading group groupId. The widget is then marked
	 * dirty, and its group, picked by the upper 16 bits of widgetId, is laid out again.
	 */
	static final SceneObject openInterface(int widgetId, int groupId, int kind, int guard) {
		try {
			SceneObject sceneObject = new SceneObject();
			sceneObject.groupId = groupId * 1125340105;
			sceneObject.kind = kind * 632648691;
			BoundedCache.put(client.sceneObjects, sceneObject, widgetId);
			InterfaceLoader.load(groupId, 1606227091);
			Widget2 widget = GamePreferences.cachedInstance.getWidget(widgetId, (byte) -50);
			ObjectTable.markDirty(widget, 409067812);
			// A pending widget is marked dirty once and then dropped. guard must match here and for
			// the active index, or the method throws.
			if (client.pendingWidget != null) {
				if (guard != -598932649) {
					throw new IllegalStateException();
				}

				ObjectTable.markDirty(client.pendingWidget, -1517230337);
				client.pendingWidget = null;
			}

			Archive.updateLayout(GamePreferences.cachedInstance.groups[widgetId >> 16], widget, false, (byte) 3);
			IntArrayUtil.onLoad(groupId, 1555809520);
			if (client.effectId * 905001027 != -1) {
				if (guard != -598932649) {
					throw new IllegalStateException();
				}

				ChatEntityTimeComparator.playEffect(905001027 * client.effectId, 1, -2075428641);
			}

			return sceneObject;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pg.ng(" + ')');
		}
	}

	/**
	 * Returns null when the archive lacks the group and file pair, but only when guard is below the
	 * check value. Otherwise it resolves the group id, then the file id.
	 */
	public static Handler lookupEntry(Archive2 archive, String group, String file, int guard) {
		try {
			if (!archive.contains(group, file, 254899525)) {
				if (guard >= -1101409511) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				int groupId = archive.getGroupId(group, (byte) -44);
				return WorldMapRegionRenderer.create(archive, groupId, BackingStore.lookup(archive, groupId, file), (byte) -98);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "pg.aa(" + ')');
		}
	}
}
