/*
 * Collects one parsed manifest in lists and maps, with IdComparator.parseResponse driving the
 * reading; load and parse are identical entry points to it. An image becomes a FloatArrayHolder
 * item whose bytes are requested through the fetcher. A label feeds the named string and int maps
 * and the title, and the behaviour sets region and actions. reset clears the collections and the
 * behaviour, title, id and region so the object can be reused.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A parsed manifest (ManifestLoader.data): its items, values, images, labels and behaviour. The
 * code names the manifest's outer keys (IdComparator.parseResponse); the keys inside an image, a
 * label and a behaviour are not in it: layout chosen here. An image: "url", the address its bytes
 * come from, and "region", the four fractions it covers. A label: named strings and ints, of which
 * "title" is also its title. A behaviour: "region" and "actions" (strings).
 */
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
		this.title = null;
		this.id = null;
		// A new array, not a refill: readBehaviour writes into region in place, so a reference
		// taken earlier keeps its old values.
		this.region = new float[] {0.0F, 0.0F, 1.0F, 1.0F};
	}

	/** Reads each image of an array (responses before version 2). */
	void readImages(JSONArray array, AsyncUrlFetcher fetcher, int guard) {
		// getJSONObject throws JSONException on an element that is not an object, which stops the
		// loop with the earlier images already added.
		for (int i = 0; i < array.length(); i++) {
			this.readImage(array.getJSONObject(i), fetcher, (short) guard);
		}
	}

	/**
	 * Reads one image: an item whose bytes are requested through fetcher, which the manifest
	 * waits on (ManifestLoader.checkAssetsReady), covering its region (all when absent).
	 */
	void readImage(JSONObject json, AsyncUrlFetcher fetcher, short guard) {
		FloatArrayHolder image = new FloatArrayHolder(this);
		// The region is read before the request is made, so a bad "url" throws before anything is
		// added to items or images.
		readRegion(json, image.values);
		try {
			// getString throws JSONException when "url" is missing; a malformed address is
			// rethrown unchecked as IllegalArgumentException.
			image.target = AsyncUrlFetcher.createRequestStatic(fetcher, new URL(json.getString("url")), 0);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
		this.items.add(image);
		this.images.add(image);
	}

	/** Fills region from the object's "region" (four numbers); 0, 0, 1, 1 when it has none. */
	static void readRegion(JSONObject json, float[] region) {
		JSONArray values = json.optJSONArray("region");
		for (int i = 0; i < 4; ++i) {
			// With a region array, each slot takes its number; without one, slots 0 and 1 get 0
			// and slots 2 and 3 get 1. An array shorter than four makes getDouble throw
			// JSONException.
			region[i] = values != null ? (float) values.getDouble(i) : i < 2 ? 0.0F : 1.0F;
		}
	}

	/** Reads each label of an array (responses before version 2). */
	void readLabels(JSONArray array, int guard) {
		for (int i = 0; i < array.length(); i++) {
			this.readLabel(array.getJSONObject(i), guard);
		}
	}

	/**
	 * Reads one label: its string and int entries become the manifest's named strings and ints
	 * (ManifestLoader.getStringByName, lookupInt), and its "title" the title.
	 */
	void readLabel(JSONObject json, int guard) {
		this.labels.add(json);
		// Every key becomes a named value, and a later label overwrites an earlier one with the
		// same key; only String and Integer values are kept, other types are skipped.
		for (Iterator keys = json.keys(); keys.hasNext(); ) {
			String key = (String) keys.next();
			Object value = json.get(key);
			if (value instanceof String) {
				this.stringValues.put(key, value);
			} else if (value instanceof Integer) {
				this.intValues.put(key, value);
			}
		}
		// optString keeps the previous title when this label has none; the "title" string is also
		// stored in stringValues by the loop above.
		this.title = json.optString("title", this.title);
	}

	/** Reads the behaviour, its region and its actions. */
	static void readBehaviour(ContextHost host, JSONObject json, int guard) {
		host.behaviour = json;
		readRegion(json, host.region);
		// Actions are replaced, not appended, so a second behaviour drops the first one's; a
		// missing "actions" array leaves the list empty.
		host.actions.clear();
		JSONArray actions = json.optJSONArray("actions");
		for (int i = 0; actions != null && i < actions.length(); ++i) {
			host.actions.add(actions.getString(i));
		}
	}

	/** Replaces the meta keys and values with every key of the meta object and its value. */
	static void readMeta(ContextHost host, JSONObject json, byte guard) {
		// Both lists are rebuilt together so metaKeys.get(i) is the key of metaValues.get(i), in
		// the order keys() yields them.
		host.metaKeys.clear();
		host.metaValues.clear();
		for (Iterator keys = json.keys(); keys.hasNext(); ) {
			String key = (String) keys.next();
			host.metaKeys.add(key);
			host.metaValues.add(json.get(key));
		}
	}

	/** The name ManifestLoader.getName gives: the manifest's "id" (version 2), else null. */
	String getName(int guard) {
		return this.id;
	}

	/** The value HttpRequestHeaders.getSchemeName gives: the title its label gave, else null. */
	String getValue(int guard) {
		return this.title;
	}
}
