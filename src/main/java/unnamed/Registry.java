/*
 * Holds a shared FileGroup and three instance ints, with helpers for an Archive2 group lookup,
 * header removal and cached NodeEntry loading.
 */
package unnamed;

public class Registry {
	static FileGroup cacheHolder;
	public int valueB;

	public static int lookupValue(Archive2 archive, String mode, int size) {
		if(archive == null) {
			return archive.getGroupId(mode, (byte) size);
		}

		return archive.getGroupId(mode, (byte) 0);
	}

	public int valueA;
	public int slotIndex;
	public static final int DEFAULT_CODE = 102;

	public static void removeEntry(HttpRequestHeaders headers, String key) {
		if(headers == null) {
			headers.buildAcceptValueAlt();
		}

		// Null or empty keys leave the headers unchanged.
		if(null != key && !key.isEmpty()) {
			headers.headers.remove(key);
		}
	}

	/**
	 * Returns the cached entry for index; on a miss, flags at or above -973038082 throw, otherwise
	 * a new NodeEntry is stored under index. Runtime errors are rethrown wrapped.
	 */
	static NodeEntry loadOrCreate(int index, int flags) {
		try {
			NodeEntry node = (NodeEntry) client.entryCache.get(index);

			if(null == node) {
				if(flags >= -973038082) {
					throw new IllegalStateException();
				}
				node = new NodeEntry(ByteBlob.cache, EffectUtil.getLevel(index, 705729714),
					ExceptionWrapper.valueFor(index, -1583947370));

				DefinitionCache.put(client.entryCache, node, index);
			}

			return node;
		} catch(RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "nf.pn(" + ')');
		}
	}

	Registry() {
	}
}
