/*
 * Holds header names and values for an HTTPS request and copies them onto an HttpsURLConnection
 * through setRequestProperty. Alongside plain put and remove, it keeps a second map from content
 * types to quality weights. Each weight change clamps the weight into 0..1, stores it and rebuilds
 * the Accept header from every stored weight. Entries are sorted by FloatValueComparator and
 * formatted with at most two fraction digits. Authorization values are built as the scheme prefix,
 * a space and the token. Content-Type comes from ContentType.mimeTypeOf. Many methods are
 * near-identical variants that differ only in the integer they pass along or in whether runtime
 * exceptions are wrapped through ExceptionWrapper.
 */
package unnamed;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequestHeaders {
    public static final String RETRY_HINT = "Please try again later. If the problem ";
    static final String ACCEPT_HEADER = "Accept";
    static final String AUTH_HEADER = "Authorization";
    /**
     * Header name to value. The put methods that take a free value store "" instead of null.
     * getHeaders, getHeaderMap, headerMap and getHeaders2 return this live map, so outside changes
     * show up in the next copy onto a connection.
     */
    final Map headers = new HashMap();
    /**
     * ContentType to Float weight, already clamped to 0..1. The Accept header is always rebuilt
     * from this map; removing a header never changes it.
     */
    final Map qualityWeights = new HashMap();
    /**
     * The constructor limits this to two fraction digits, so a weight of 0.333 is written as
     * "0.33" in the q parameter.
     */
    final DecimalFormat qualityFormat = new DecimalFormat();
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    static final int CONTEXT_BITS = 13;
    static final int LEVEL_COUNT = 2;

    /**
     * Null or empty names are ignored, and removing a name that is not present changes nothing.
     */
    public void removeHeader(String name) {
        if (null != name && !name.isEmpty()) {
            this.headers.remove(name);
        }

    }

    public static void clearContentType(HttpRequestHeaders headerSet) {
        headerSet.headers.remove("Content-Type");
    }

    /**
     * Copies headers only while level is above 1553469294. Because the test runs before each entry
     * and level never changes, either every header is set or none is. setRequestProperty replaces
     * any value the connection already held for that name.
     */
    public void applyHeaders(HttpsURLConnection connection, int level) {
        try {
            Iterator iterator = this.headers.entrySet().iterator();

            while (iterator.hasNext()) {
                if (level <= 1553469294) {
                    break;
                }

                Map.Entry entry = (Map.Entry) iterator.next();
                connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.ap(" + ')');
        }
    }

    public Map getHeaders(byte unused) {
        try {
            return this.headers;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.aj(" + ')');
        }
    }

    /**
     * Stores the name and value, writing "" for a null value; a null or empty name stores nothing.
     * For any non-null name, level must be above -1864886436, or IllegalStateException is thrown
     * and wrapped. Example: putHeader("X", null, -671896322) stores X with the value "".
     */
    public void putHeader(String name, String value, int level) {
        try {
            if (name != null) {
                if (level <= -1864886436) {
                    throw new IllegalStateException();
                }

                if (!name.isEmpty()) {
                    if (level <= -1864886436) {
                        throw new IllegalStateException();
                    }

                    Map target = this.headers;
                    String headerValue;
                    if (null != value) {
                        if (level <= -1864886436) {
                            return;
                        }

                        headerValue = value;
                    } else {
                        headerValue = "";
                    }

                    target.put(name, headerValue);
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.an(" + ')');
        }
    }

    public void removeContentType() {
        this.headers.remove("Content-Type");
    }

    /**
     * Builds "<prefix> <token>" from scheme.getPrefix and passes it to putHeader with a level
     * above its threshold, so the value is stored. A null token becomes the text "null" through
     * String.format.
     */
    public static void setAuthorization(HttpRequestHeaders headerSet, FontConstants scheme, String token) {
        if (headerSet == null) {
            headerSet.refreshAcceptFallback();
        }
        headerSet.putHeader("Authorization", String.format("%s %s", scheme.getPrefix(2045321560), token), -671896322);

    }

    /**
     * Sets Authorization with the BEARER prefix through setAuthHeader; the short argument is not
     * read.
     */
    public void setBearerToken(String token, short unused) {
        try {
            this.setAuthHeader(FontConstants.BEARER, token, (byte) 31);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sx.ac(" + ')');
        }
    }

    /**
     * Gives type weight 1.0 in the Accept list, so it is written without a ;q= suffix.
     */
    public void setAcceptEncoding(ContentType type) {
        setAcceptWeight(this, type, 1.0F, (short) 6413);
    }

    // Joins the weighted types by descending weight, adding ";q=" for weights below 1.
    String buildAcceptValue() {
        // The entries are copied into a list so they can be sorted. Example: type A at 1.0 and
        // type B at 0.5, ordered A first, give "A,B;q=0.5" with the mime strings from
        // ContentType.mimeTypeOf.
        List entries = new ArrayList(this.qualityWeights.entrySet());
        Collections.sort(entries, new FloatValueComparator(this));
        StringBuilder builder = new StringBuilder();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (builder.length() > 0) {
                builder.append(",");
            }

            String mimeType = ContentType.mimeTypeOf((ContentType) entry.getKey(), (byte) -70);
            builder.append(mimeType);
            // Weights were clamped on insert, so below 1.0 is the only case that needs a q value,
            // and a weight of 0 produces ";q=0".
            float weight = (Float) entry.getValue();
            if (weight < 1.0F) {
                String formatted = this.qualityFormat.format(weight);
                builder.append(";q=").append(formatted);
            }
        }

        return builder.toString();
    }

    public void setAcceptType(ContentType contentType, short var) {
        try {
            setAcceptWeight(this, contentType, 1.0F, (short) 32086);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.ag(" + ')');
        }
    }

    public static void removeHeaderIfPresent(HttpRequestHeaders headerSet, String name) {
        if (headerSet == null) {
            headerSet.removeContentType();
            return;
        }

        if (null != name && !name.isEmpty()) {
            headerSet.headers.remove(name);
        }

    }

    public void addAcceptType(ContentType contentType) {
        setAcceptWeight(this, contentType, 1.0F, (short) 25831);
    }

    /**
     * Removes the old Accept value first, so an empty weight map leaves no Accept header at all.
     * When weights exist, level must be below 14 or IllegalStateException is thrown and wrapped,
     * after the old value is already gone.
     */
    public static void refreshAcceptHeader(HttpRequestHeaders headerSet, byte level) {
        if (headerSet == null) {
            headerSet.refreshAccept(level);
            return;
        }

        try {
            headerSet.headers.remove("Accept");
            if (!headerSet.qualityWeights.isEmpty()) {
                if (level >= 14) {
                    throw new IllegalStateException();
                }

                // The level passed here is below buildAcceptHeader's threshold, so the join loop
                // runs.
                headerSet.headers.put("Accept", buildAcceptHeader(headerSet, -1099128642));
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sx.ar(" + ')');
        }
    }

    /**
     * Passes a level above putHeader's threshold, so the value is stored; runtime exceptions are
     * rewrapped under this method's own tag.
     */
    void setAuthHeader(FontConstants scheme, String token, byte unused) {
        try {
            this.putHeader("Authorization", String.format("%s %s", scheme.getPrefix(2136719529), token), -1746366522);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sx.al(" + ')');
        }
    }

    public Map getHeaderMap() {
        return this.headers;
    }

    /**
     * Same storing rules as putHeader, without its level checks: a null value becomes "", and a
     * null or empty name is ignored.
     */
    public static void putHeaderValue(HttpRequestHeaders headerSet, String name, String value) {
        if (headerSet == null) {
            headerSet.headerMap();
        }

        if (name != null && !name.isEmpty()) {
            headerSet.headers.put(name, null != value ? value : "");
        }

    }

    /**
     * Sets every header on the connection with no level condition, in HashMap iteration order,
     * which is unspecified.
     */
    public static void copyHeaders(HttpRequestHeaders headerSet, HttpsURLConnection connection) {
        Iterator iterator = headerSet.headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }

    }

    public Map headerMap() {
        return this.headers;
    }

    /**
     * Writes the token as given after the BASIC prefix; no encoding happens in this class.
     */
    public void setBasicToken(String token) {
        this.setAuthHeader(FontConstants.BASIC, token, (byte) 100);
    }

    public static void setContentType(HttpRequestHeaders headerSet, ContentType contentType) {
        headerSet.headers.put("Content-Type", ContentType.mimeTypeOf(contentType, (byte) -4));
    }

    /**
     * Overwrites an existing value just as putHeaderValue does; once the name is non-empty the put
     * always happens.
     */
    public void putHeaderIfAbsent(String name, String value) {
        if (name != null && !name.isEmpty()) {
            this.headers.put(name, null != value ? value : "");
        }

    }

    /**
     * Clamps with min and then max, so 1.7 becomes 1.0 and -0.2 becomes 0.0. The weight replaces
     * any earlier weight for the same type. Accept is then rebuilt through refreshAcceptHeader
     * with a level that passes its check. The short argument is not read on this path.
     */
    public static void setAcceptWeight(HttpRequestHeaders headerSet, ContentType type, float weight, short s) {
        if (headerSet == null) {
            headerSet.setWeightInternal(type, weight, s);
        } else {
            try {
                headerSet.qualityWeights.put(type, Math.max(0.0F, Math.min(1.0F, weight)));
                refreshAcceptHeader(headerSet, (byte) -121);

            } catch (RuntimeException ex) {
                throw ExceptionWrapper.wrap(ex, "sx.au(" + ')');
            }
        }
    }

    public HttpRequestHeaders() {
        this.qualityFormat.setMaximumFractionDigits(2);
    }

    /**
     * Puts username alone after the BASIC prefix; no password is combined with it.
     */
    public void setBasicAuth(String username, int unused) {
        try {
            this.setAuthHeader(FontConstants.BASIC, username, (byte) 116);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.aa(" + ')');
        }
    }

    public static void removeNamedHeader(HttpRequestHeaders headerSet, String name) {
        if (headerSet == null) {
            headerSet.removeHeaderKey(name);
            return;
        }

        if (null != name && !name.isEmpty()) {
            headerSet.headers.remove(name);
        }

    }

    /**
     * Removes only Content-Type; the weight map and the Accept header stay as they are.
     */
    public static void clearQualityType(HttpRequestHeaders headerSet, int unused) {
        if (headerSet == null) {
            headerSet.clearWeightContentType(unused);
        } else {
            try {
                headerSet.headers.remove("Content-Type");

            } catch (RuntimeException ex) {
                throw ExceptionWrapper.wrap(ex, "sx.ah(" + ')');
            }
        }
    }

    /**
     * For a non-null name, level must be above -941816012, or IllegalStateException is thrown and
     * wrapped; an empty name is ignored.
     */
    public void removeKey(String name, int level) {
        try {
            if (null != name) {
                if (level <= -941816012) {
                    throw new IllegalStateException();
                }

                if (!name.isEmpty()) {
                    this.headers.remove(name);
                }
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.ai(" + ')');
        }
    }

    /**
     * Does the same sorted join as buildAcceptValue on headerSet's weights and formatter, and only
     * returns the string without storing it.
     */
    public static String buildQualityString(HttpRequestHeaders headerSet) {
        List entries = new ArrayList(headerSet.qualityWeights.entrySet());
        Collections.sort(entries, new FloatValueComparator(headerSet));
        StringBuilder builder = new StringBuilder();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (builder.length() > 0) {
                builder.append(",");
            }

            String mimeType = ContentType.mimeTypeOf((ContentType) entry.getKey(), (byte) -88);
            builder.append(mimeType);
            float weight = (Float) entry.getValue();
            if (weight < 1.0F) {
                String formatted = headerSet.qualityFormat.format(weight);
                builder.append(";q=").append(formatted);
            }
        }

        return builder.toString();
    }

    /**
     * Sets every header unconditionally, just as copyHeaders does.
     */
    public void applyAllHeaders(HttpsURLConnection connection) {
        Iterator iterator = this.headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }

    }

    /**
     * Uses the prefix of whichever scheme is passed. The level given is above putHeader's
     * threshold, so the header is stored; the same holds for setBearerAuthB.
     */
    void setBearerAuthA(FontConstants scheme, String token) {
        this.putHeader("Authorization", String.format("%s %s", scheme.getPrefix(2024409748), token), 321633016);
    }

    void setBearerAuthB(FontConstants scheme, String token) {
        this.putHeader("Authorization", String.format("%s %s", scheme.getPrefix(1848356482), token), 3253237);
    }

    public void setBearerTokenOnly(String token) {
        this.setAuthHeader(FontConstants.BEARER, token, (byte) 14);
    }

    public void setBasicTokenOnly(String token) {
        this.setAuthHeader(FontConstants.BASIC, token, (byte) 77);
    }

    /**
     * Replaces any existing Content-Type with the mime string from ContentType.mimeTypeOf.
     */
    public void setContentTypeValue(ContentType contentType) {
        headers.put("Content-Type", ContentType.mimeTypeOf(contentType, (byte) -61));
    }

    public static void pushHeaders(HttpRequestHeaders headerSet, HttpsURLConnection connection) {
        Iterator iterator = headerSet.headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
    }

    public void setContentTypeFromType(ContentType type) {
        headers.put("Content-Type", ContentType.mimeTypeOf(type, (byte) -89));
    }

    /**
     * Returns the sorted, comma-joined Accept value for headerSet's weights. When there is at
     * least one weight, level must be below 1589515198, or IllegalStateException is thrown and
     * wrapped. With no weights it returns "" for any level.
     */
    public static String buildAcceptHeader(HttpRequestHeaders headerSet, int level) {
        if (headerSet == null) {
            return headerSet.buildAcceptWithLevel(level);
        } else {
            try {
                List entries = new ArrayList(headerSet.qualityWeights.entrySet());
                Collections.sort(entries, new FloatValueComparator(headerSet));
                StringBuilder builder = new StringBuilder();
                Iterator iterator = entries.iterator();

                while (iterator.hasNext()) {
                    if (level >= 1589515198) {
                        throw new IllegalStateException();
                    }

                    Map.Entry entry = (Map.Entry) iterator.next();
                    // A comma is added before every entry except the first, so the value has no
                    // trailing separator.
                    if (builder.length() > 0) {
                        if (level >= 1589515198) {
                            throw new IllegalStateException();
                        }

                        builder.append(",");
                    }

                    String mimeType = ContentType.mimeTypeOf((ContentType) entry.getKey(), (byte) -110);
                    builder.append(mimeType);
                    float weight = (Float) entry.getValue();
                    if (weight < 1.0F) {
                        String formatted = headerSet.qualityFormat.format(weight);
                        builder.append(";q=").append(formatted);
                    }
                }

                return builder.toString();
            } catch (RuntimeException ex) {
                throw ExceptionWrapper.wrap(ex, "sx.ad(" + ')');
            }
        }
    }

    public Map getHeaders2() {
        return headers;
    }

    public void clearContentTypeHeader() {
        headers.remove("Content-Type");
    }

    public void setAcceptWeightDefault(ContentType type) {
        setAcceptWeight(this, type, 1.0F, (short) 16335);
    }

    public static void setContentTypeChecked(HttpRequestHeaders headerSet, ContentType type, int unused) {
        if (headerSet == null) {
            headerSet.setContentTypeWithInt(type, unused);
        } else {
            try {
                headerSet.headers.put("Content-Type", ContentType.mimeTypeOf(type, (byte) -81));
            } catch (RuntimeException ex) {
                throw ExceptionWrapper.wrap(ex, "sx.am(" + ')');
            }
        }
    }

    /**
     * Removes from the header map only, not from qualityWeights, so a weight with this name stays
     * and comes back on the next Accept rebuild.
     */
    public void removeWeight(String name) {
        if (null != name && !name.isEmpty()) {
            this.headers.remove(name);
        }
    }

    public void addWeightedType(ContentType contentType) {
        setAcceptWeight(this, contentType, 1.0F, (short) 30657);
    }

    /**
     * Same clamp, store and rebuild as setAcceptWeight, without exception wrapping;
     * setWeightAndRefreshB differs only in the byte passed along.
     */
    void setWeightAndRefresh(ContentType contentType, float weight) {
        this.qualityWeights.put(contentType, Math.max(0.0F, Math.min(1.0F, weight)));
        refreshAcceptHeader(this, (byte) -30);
    }

    void setWeightAndRefreshB(ContentType contentType, float weight) {
        this.qualityWeights.put(contentType, Math.max(0.0F, Math.min(1.0F, weight)));
        refreshAcceptHeader(this, (byte) -81);
    }

    /**
     * Rebuilds Accept without refreshAcceptHeader's level check. The level passed here, and those
     * in refreshAcceptAlt and refreshAcceptFallback, are below buildAcceptHeader's threshold.
     */
    void refreshAcceptDefault() {
        this.headers.remove("Accept");
        if (!this.qualityWeights.isEmpty()) {
            this.headers.put("Accept", buildAcceptHeader(this, 410881476));
        }
    }

    void refreshAcceptAlt() {
        this.headers.remove("Accept");
        if (!this.qualityWeights.isEmpty()) {
            this.headers.put("Accept", buildAcceptHeader(this, -586369800));
        }
    }

    void refreshAcceptFallback() {
        this.headers.remove("Accept");
        if (!this.qualityWeights.isEmpty()) {
            this.headers.put("Accept", buildAcceptHeader(this, -778686325));
        }
    }

    public static void putHeaderChecked(HttpRequestHeaders headerSet, String name, String value) {
        if (headerSet == null) {
            headerSet.setBasicToken(name);
        }

        if (name != null && !name.isEmpty()) {
            headerSet.headers.put(name, null != value ? value : "");
        }

    }

    String buildAcceptValueAlt() {
        List entries = new ArrayList(this.qualityWeights.entrySet());
        Collections.sort(entries, new FloatValueComparator(this));
        StringBuilder builder = new StringBuilder();
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (builder.length() > 0) {
                builder.append(",");
            }

            String mimeType = ContentType.mimeTypeOf((ContentType) entry.getKey(), (byte) -79);
            builder.append(mimeType);
            float weight = (Float) entry.getValue();
            if (weight < 1.0F) {
                String formatted = this.qualityFormat.format(weight);
                builder.append(";q=").append(formatted);
            }
        }

        return builder.toString();
    }

    /**
     * Moves sortIndex to the front of WorldEntry's sort keys with the given direction and keeps
     * the other keys in their previous order after it. Then it re-sorts all of Span2.worlds.
     * Example: the order [0,1,2,3] with sortIndex 2 becomes [2,0,1,3]. sortIndex must be one of
     * the four current keys, or a fifth write overflows the arrays and the exception is rethrown
     * wrapped.
     */
    static void updateTable(int sortIndex, int direction, int level) {
        try {
            int[] sortOrder = new int[4];
            int[] sortReversed = new int[4];
            sortOrder[0] = sortIndex;
            sortReversed[0] = direction;
            int writeIndex = 1;

            for (int i = 0; i < 4; i++) {
                if (sortIndex != WorldEntry.sortOrder[i]) {
                    // With level at or above -1685025550, the method returns at the first key
                    // other than sortIndex, before installing the new arrays or sorting.
                    if (level >= -1685025550) {
                        return;
                    }

                    sortOrder[writeIndex] = WorldEntry.sortOrder[i];
                    sortReversed[writeIndex] = WorldEntry.sortReversed[i];
                    ++writeIndex;
                }
            }

            // New arrays are built and then assigned, so the previous arrays are never modified.
            WorldEntry.sortOrder = sortOrder;
            WorldEntry.sortReversed = sortReversed;
            WorldEntry.sortWorlds(Span2.worlds, 0, Span2.worlds.length - 1, WorldEntry.sortOrder, WorldEntry.sortReversed);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.aj(" + ')');
        }
    }

    public void removeHeaderKey(String name) {
        if (null != name && !name.isEmpty()) {
            headers.remove(name);
        }
    }

    public void setContentTypeWithInt(ContentType contentType, int unused) {
        try {
            headers.put("Content-Type", ContentType.mimeTypeOf(contentType, (byte) -81));
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.am(" + ')');
        }
    }

    /**
     * Same clamp, store and Accept rebuild as the non-null path of setAcceptWeight.
     */
    void setWeightInternal(ContentType type, float weight, short unused) {
        try {
            this.qualityWeights.put(type, Math.max(0.0F, Math.min(1.0F, weight)));
            refreshAcceptHeader(this, (byte) -121);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.au(" + ')');
        }

    }

    public static void setAuthorizationScheme(HttpRequestHeaders headerSet, FontConstants scheme, String token) {
        if (headerSet == null) {
            headerSet.setBasicToken(token);
        }
        headerSet.putHeader("Authorization", String.format("%s %s", scheme.getPrefix(1933164157), token), -650136922);
    }

    /**
     * Returns a value read from loader.data; no header state in this class is touched.
     */
    public static String getSchemeName(ManifestLoader loader) {
        return loader.data.getValue(1244655205);
    }

    /**
     * Instance form of refreshAcceptHeader, with the same removal order and the same
     * level-below-14 rule.
     */
    void refreshAccept(byte level) {
        try {
            this.headers.remove("Accept");
            if (!this.qualityWeights.isEmpty()) {
                if (level >= 14) {
                    throw new IllegalStateException();
                }

                this.headers.put("Accept", buildAcceptHeader(this, -1099128642));
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.ar(" + ')');
        }
    }

    public void clearWeightContentType(int unused) {
        try {
            this.headers.remove("Content-Type");
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.ah(" + ')');
        }
    }

    /**
     * Instance form of buildAcceptHeader, with the same threshold; an empty weight map yields "".
     */
    String buildAcceptWithLevel(int level) {
        try {
            List entries = new ArrayList(this.qualityWeights.entrySet());
            Collections.sort(entries, new FloatValueComparator(this));
            StringBuilder builder = new StringBuilder();
            Iterator iterator = entries.iterator();

            while (iterator.hasNext()) {
                if (level >= 1589515198) {
                    throw new IllegalStateException();
                }

                Map.Entry entry = (Map.Entry) iterator.next();
                if (builder.length() > 0) {
                    if (level >= 1589515198) {
                        throw new IllegalStateException();
                    }

                    builder.append(",");
                }

                String mimeType = ContentType.mimeTypeOf((ContentType) entry.getKey(), (byte) -110);
                builder.append(mimeType);
                float weight = (Float) entry.getValue();
                if (weight < 1.0F) {
                    String formatted = this.qualityFormat.format(weight);
                    builder.append(";q=").append(formatted);
                }
            }

            return builder.toString();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "sx.ad(" + ')');
        }
    }
}
