/*
 * Turns a map of string keys and values into a URL query string: each key and value is
 * percent-encoded as UTF-8 with URLEncoder, pairs are joined by '&' and prefixed with '?', and an
 * empty map gives "". buildQueryString, formatQueryString and encodeQueryString build the same
 * string for the values passed here. loadAllBytes and loadBytes return that string as bytes, while
 * the entry accessors return null. The map reference is stored as given, so each call reflects the
 * map's contents at that moment, in the map's own iteration order.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class QueryStringBuilder implements ArchiveAccess
{
    /**
     * Keys and values are cast to String, so any other type raises ClassCastException; a null key
     * or value makes URLEncoder.encode throw.
     */
    final Map params;
    
    @Override
    public ContentType getFirstEntry() {
        return null;
    }
    
    @Override
    public ContentType getEntry(final int n) {
        try {
            return null;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("uh.ap(").append(')').toString());
        }
    }
    
    /**
     * For example, {"a b": "x&y"} becomes "?a+b=x%26y": the space encodes as '+' and the ampersand
     * as %26.
     */
    public String buildQueryString() throws UnsupportedEncodingException {
        final StringBuilder queryString = new StringBuilder();
        for (final Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
            final String encodedKey = URLEncoder.encode((String) entry.getKey(), "UTF-8");
            final String encodedValue = URLEncoder.encode((String) entry.getValue(), "UTF-8");
            queryString.append(encodedKey).append("=").append(encodedValue).append("&");
        }
        if (queryString.length() == 0) {
            return "";
        }
        // Drops the '&' left after the last pair; the empty check above guarantees there is one to
        // remove.
        queryString.deleteCharAt(queryString.length() - 1);
        queryString.insert(0, "?");
        return queryString.toString();
    }
    
    public QueryStringBuilder(final Map params) {
        super();
        this.params = params;
    }
    
    @Override
    public ContentType getLastEntry() {
        return null;
    }
    
    public String formatQueryString() throws UnsupportedEncodingException {
        final StringBuilder queryString = new StringBuilder();
        for (final Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
            final String encodedKey = URLEncoder.encode((String) entry.getKey(), "UTF-8");
            final String encodedValue = URLEncoder.encode((String) entry.getValue(), "UTF-8");
            queryString.append(encodedKey).append("=").append(encodedValue).append("&");
        }
        if (queryString.length() == 0) {
            return "";
        }
        queryString.deleteCharAt(queryString.length() - 1);
        queryString.insert(0, "?");
        return queryString.toString();
    }
    
    @Override
    public ContentType getHeadEntry() {
        return null;
    }
    
    /**
     * Any RuntimeException from the casts or encoding is passed to ExceptionWrapper.wrap with a
     * label string, and the result is thrown.
     */
    public String encodeQueryString(final int n) throws UnsupportedEncodingException {
        try {
            final StringBuilder queryString = new StringBuilder();
            final Iterator iterator = this.params.entrySet().iterator();
            while (iterator.hasNext()) {
                // guard value that callers never pass
                if (n == -1728580118) {
                    throw new IllegalStateException();
                }
                final Map.Entry entry = (Map.Entry) iterator.next();
                final String encodedKey = URLEncoder.encode((String) entry.getKey(), "UTF-8");
                final String encodedValue = URLEncoder.encode((String) entry.getValue(), "UTF-8");
                queryString.append(encodedKey).append("=").append(encodedValue).append("&");
            }
            if (queryString.length() == 0) {
                if (n == -1728580118) {
                    throw new IllegalStateException();
                }
                return "";
            }
            queryString.deleteCharAt(queryString.length() - 1);
            queryString.insert(0, "?");
            return queryString.toString();
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("uh.am(").append(')').toString());
        }
    }
    
    @Override
    public byte[] loadAllBytes() throws UnsupportedEncodingException {
        // The encoded string holds only ASCII characters, so each character becomes exactly one
        // byte.
        return this.encodeQueryString(418110636).getBytes("UTF-8");
    }
    
    @Override
    public ContentType getNextEntry() {
        return null;
    }
    
    @Override
    public byte[] loadBytes(final int n) throws UnsupportedEncodingException {
        try {
            // The argument n is ignored, so every call returns the same bytes as loadAllBytes.
            return this.encodeQueryString(421839214).getBytes("UTF-8");
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("uh.aj(").append(')').toString());
        }
    }
}
