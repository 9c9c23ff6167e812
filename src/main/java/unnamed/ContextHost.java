package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;

/** A parsed manifest (ManifestLoader.data): its items, values, images, labels and behaviour. */
public class ContextHost {
	ArrayList items = new ArrayList();
	ArrayList entries = new ArrayList();
	ArrayList assets = new ArrayList();
	HashMap intValues = new HashMap();
	HashMap stringValues = new HashMap();
	float[] floatValues;
	String title;
	String caption;
	// The area the behaviour covers, as fractions: 0, 0, 1, 1 is the whole.
	float[] region = new float[] {0.0F, 0.0F, 1.0F, 1.0F};
	ArrayList images = new ArrayList();
	ArrayList labels = new ArrayList();
	ArrayList actions = new ArrayList();
	ArrayList metaKeys = new ArrayList();
	ArrayList metaValues = new ArrayList();
	Object behaviour;
	String id;
	int priority; // written * 1129763915

	/** Reads one response (IdComparator.parseResponse); false when it has no message. */
	boolean load(JSONObject json, int version, AsyncUrlFetcher fetcher) {
		return IdComparator.parseResponse(this, json, version, fetcher);
	}

	/** Reads a manifest: the same reading as load (IdComparator.parseResponse); false when it has no message. */
	boolean parse(JSONObject json, int version, AsyncUrlFetcher fetcher, byte guard) {
		return IdComparator.parseResponse(this, json, version, fetcher);
	}

	/** Drops everything read so far. */
	void reset(byte guard) {
		this.items.clear();
		this.entries.clear();
		this.assets.clear();
		this.intValues.clear();
		this.stringValues.clear();
		this.images.clear();
		this.labels.clear();
		this.actions.clear();
		this.metaKeys.clear();
		this.metaValues.clear();
		this.behaviour = null;
	}

	/** Reads each image of an array (responses before version 2). */
	void readImages(JSONArray array, AsyncUrlFetcher fetcher, int guard) {
		for (int i = 0; i < array.length(); i++) {
			this.readImage(array.getJSONObject(i), fetcher, (short) guard);
		}
	}

	/** Reads one image. The keys of an image object are not in the code, so it reads nothing. */
	void readImage(JSONObject json, AsyncUrlFetcher fetcher, short guard) {
	}

	/** Reads each label of an array (responses before version 2). */
	void readLabels(JSONArray array, int guard) {
		for (int i = 0; i < array.length(); i++) {
			this.readLabel(array.getJSONObject(i), guard);
		}
	}

	/** Reads one label. The keys of a label object are not in the code, so it reads nothing. */
	void readLabel(JSONObject json, int guard) {
	}

	/**
	 * Reads the behaviour, its region and its actions. The keys of a behaviour object are not in
	 * the code, so it reads nothing.
	 */
	static void readBehaviour(ContextHost host, JSONObject json, int guard) {
	}

	/** Replaces the meta keys and values with every key of the meta object and its value. */
	static void readMeta(ContextHost host, JSONObject json, byte guard) {
		host.metaKeys.clear();
		host.metaValues.clear();
		for (Iterator keys = json.keys(); keys.hasNext(); ) {
			String key = (String) keys.next();
			host.metaKeys.add(key);
			host.metaValues.add(json.get(key));
		}
	}

	/**
	 * The name ManifestLoader.getName gives. Which string of the manifest it is is not in the code,
	 * so it gives none.
	 */
	String getName(int guard) {
		return null;
	}

	/**
	 * The value HttpRequestHeaders.getSchemeName gives. Which string of the manifest it is is not
	 * in the code, so it gives none.
	 */
	String getValue(int guard) {
		return null;
	}
}
