/*
 * Keeps a manifest and hands out sub-manifests by key. parse must run before build, which returns
 * null while json is unset. Each build makes a new ContextHost and parses it with the kept version
 * and fetcher. cellX is an independent fixed-point rotation helper.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A version 2 manifest, which holds one manifest per config key: parse keeps it and build reads
 * the one under a key. The name also holds the archive the animation files are read from, the
 * category the manifest loader works with, and the x half of the camera's turn back to the map
 * axes (MapAreaKey.cellY is the z half).
 */
public class Category {

	static Archive2 primaryArchive;
	static Category instance = new Category();

	JSONObject json;
	int version;
	AsyncUrlFetcher fetcher;

	/** Keeps the manifest, its version and the fetcher its images are requested through. */
	void parse(JSONObject json, int version, AsyncUrlFetcher fetcher, int guard) {
		this.json = json;
		this.version = version;
		this.fetcher = fetcher;
	}

	/** The manifest kept under key, read into a new ContextHost; null when there is none or it does not read. */
	ContextHost build(String key, byte guard) {
		// optJSONObject returns null both for an absent key and for a value that is not an object,
		// and either way build returns null.
		JSONObject entry = this.json == null || key == null ? null : this.json.optJSONObject(key);
		if (entry == null) {
			return null;
		}

		ContextHost host = new ContextHost();
		return host.parse(entry, this.version, this.fetcher, (byte) -1) ? host : null;
	}

	/**
	 * The map x of the camera-space point (x, z) for a camera turned by the angle with this cosine
	 * and sine (16.16 fixed point): the inverse of the yaw turn of SpotAnimation's projection.
	 */
	static int cellX(int x, int z, int cos, int sin, byte guard) {
		// Shift binds looser than minus, so the whole difference is shifted. Example: cos 65536
		// and sin 0 (no turn) return x unchanged.
		return x * cos - z * sin >> 16;
	}
}
