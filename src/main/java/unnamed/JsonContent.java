/*
 * Holds one parsed JSON document and serves it as archive content: every entry accessor reports
 * ContentType.JSON, and loadBytes and loadAllBytes turn the held object back into UTF-8 bytes.
 * Text reaches the json field through the constructors and the parse helpers, which all choose a
 * branch from the first character. Object text is parsed directly, while array text is wrapped in
 * a new object under the arrayValues key, so the field is always a JSONObject. Byte input is
 * decoded as UTF-8 before parsing, and parse failures surface as UnsupportedEncodingException.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonContent implements ArchiveAccess {
    static final String        ARRAY_VALUES_KEY;
    /**
     * Stays null until a parse succeeds or the JSONObject constructor supplies one; while it is
     * null the byte accessors return an empty array.
     */
    JSONObject json;
    public static final int    TYPE_ARRAY;
    
    static {
        TYPE_ARRAY = 11;
        // Key under which top-level array input is stored, so callers read it back with
        // getJSONArray(ARRAY_VALUES_KEY).
        ARRAY_VALUES_KEY = "arrayValues";
    }
    
    @Override
    public ContentType getNextEntry() {
        return ContentType.JSON;
    }
    
    public JsonContent(final String text) throws UnsupportedEncodingException {
        // Passes the one flag value parseInto accepts, so a leading brace or bracket is parsed and
        // any other first character throws.
        parseInto(this, text, 1130554091);
    }
    
    public JSONObject getJson() {
        return this.json;
    }
    
    /**
     * Stores the given object as is, with no parsing.
     */
    public JsonContent(final JSONObject json) {
        this.json = json;
    }

    /**
     * The token argument is not read; the bytes are decoded as UTF-8 and handed to parseInto, and
     * runtime failures are wrapped with this method's tag.
     */
    void parseBytes(final byte[] bytes, final int token) throws UnsupportedEncodingException {
        try {
            parseInto(this, new String(bytes, "UTF-8"), 1130554091);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "uq.am(" + ')');
        }
    }
    
    void parseUtf8(final byte[] bytes) throws UnsupportedEncodingException {
        parseInto(this, new String(bytes, "UTF-8"), 1130554091);
    }
    
    public JsonContent(final byte[] bytes) throws UnsupportedEncodingException {
        this.parseBytes(bytes, 1684624962);
    }
    
    @Override
    public byte[] loadBytes(final int mode) throws UnsupportedEncodingException {
        try {
            if (this.json == null) {
                // With no parsed object, this one mode value throws, and every other value yields
                // an empty array rather than null.
                if (mode == -1410449066) {
                    throw new IllegalStateException();
                }
                return new byte[0];
            }
            else {
                // toString gives compact text of the wrapping object, so array input does not
                // round-trip as an array: [1,2] comes back as {"arrayValues":[1,2]}.
                return this.json.toString().getBytes("UTF-8");
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "uq.aj(" + ')');
        }
    }
    
    @Override
    public ContentType getFirstEntry() {
        return ContentType.JSON;
    }
    
    @Override
    public ContentType getLastEntry() {
        return ContentType.JSON;
    }
    
    @Override
    public ContentType getEntry(final int n) {
        try {
            return ContentType.JSON;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "uq.ap(" + ')');
        }
    }
    
    @Override
    public ContentType getHeadEntry() {
        return ContentType.JSON;
    }
    
    void loadUtf8(final byte[] bytes) throws UnsupportedEncodingException {
        parseInto(this, new String(bytes, "UTF-8"), 1130554091);
    }
    
    /**
     * Both accepted branches require flag to equal 1130554091. Only the first character chooses
     * the branch, so leading whitespace as in " {}" is rejected. An empty string makes charAt
     * throw StringIndexOutOfBoundsException, which the outer catch wraps.
     */
    public static void parseInto(final JsonContent content, final String s, final int flag) throws UnsupportedEncodingException {
        if (content == null) {
            content.parseString(s, flag);
        }
        
        try {
            try {
                if (s.charAt(0) == '{') {
                    if (flag != 1130554091) {
                        throw new IllegalStateException();
                    }
                    content.json = new JSONObject(s);
                }
                else if (s.charAt(0) == '[') {
                    if (flag != 1130554091) {
                        throw new IllegalStateException();
                    }
                    final JSONArray array = new JSONArray(s);
                    content.json = new JSONObject();
                    content.json.put(JsonContent.ARRAY_VALUES_KEY, (Object)array);
                }
                else {
                    throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                }
            }
            catch (JSONException error) {
                // Malformed JSON behind a valid first character raises JSONException, which is
                // converted so callers see one checked exception type for every bad input.
                throw new UnsupportedEncodingException(error.getMessage());
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "uq.ah(" + ')');
        }
    }
    
    /**
     * Same dispatch as parseInto but with no flag check and no runtime wrapping, so an empty
     * string escapes as a bare StringIndexOutOfBoundsException; loadJson and readJson below behave
     * the same way.
     */
    void setJson(final String s) throws UnsupportedEncodingException {
        try {
            if (s.charAt(0) == '{') {
                this.json = new JSONObject(s);
            }
            else if (s.charAt(0) == '[') {
                final JSONArray array = new JSONArray(s);
                (this.json = new JSONObject()).put(JsonContent.ARRAY_VALUES_KEY, (Object)array);
            }
            else {
                throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
            }
        }
        catch (JSONException error) {
            throw new UnsupportedEncodingException(error.getMessage());
        }
    }
    
    void loadJson(final String s) throws UnsupportedEncodingException {
        try {
            if (s.charAt(0) == '{') {
                this.json = new JSONObject(s);
            }
            else if (s.charAt(0) == '[') {
                final JSONArray array = new JSONArray(s);
                (this.json = new JSONObject()).put(JsonContent.ARRAY_VALUES_KEY, (Object)array);
            }
            else {
                throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
            }
        }
        catch (JSONException error) {
            throw new UnsupportedEncodingException(error.getMessage());
        }
    }
    
    void readJson(final String s) throws UnsupportedEncodingException {
        try {
            if (s.charAt(0) == '{') {
                this.json = new JSONObject(s);
            }
            else if (s.charAt(0) == '[') {
                final JSONArray array = new JSONArray(s);
                (this.json = new JSONObject()).put(JsonContent.ARRAY_VALUES_KEY, (Object)array);
            }
            else {
                throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
            }
        }
        catch (JSONException error) {
            throw new UnsupportedEncodingException(error.getMessage());
        }
    }
    
    /**
     * The byte argument is ignored; this returns the same object as getJson, possibly null.
     */
    public JSONObject getJsonObject(final byte b) {
        try {
            return this.json;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "uq.ag(" + ')');
        }
    }

    @Override
    public byte[] loadAllBytes() throws UnsupportedEncodingException {
        if (this.json == null) {
            return new byte[0];
        }
        return this.json.toString().getBytes("UTF-8");
    }

    /**
     * Declares no checked exception, yet the UnsupportedEncodingException raised inside still
     * reaches the caller. The outermost catch passes every throwable, wrapped runtime ones
     * included, to sneakyThrow.
     */
    void parseString(final String s, final int flag) {
        try {
            try {
                try {
                    if (s.charAt(0) == '{') {
                        if (flag != 1130554091) {
                            throw new IllegalStateException();
                        }
                        this.json = new JSONObject(s);
                    }
                    else if (s.charAt(0) == '[') {
                        if (flag != 1130554091) {
                            throw new IllegalStateException();
                        }
                        final JSONArray array = new JSONArray(s);
                        (this.json = new JSONObject()).put(JsonContent.ARRAY_VALUES_KEY, (Object)array);
                    }
                    else {
                        throw new UnsupportedEncodingException("Invalid JSON passed to the JSON content builder.");
                    }
                }
                catch (JSONException error) {
                    throw new UnsupportedEncodingException(error.getMessage());
                }
            }
            catch (RuntimeException ex) {
                throw ExceptionWrapper.wrap(ex, "uq.ah(" + ')');
            }
        }
        catch (Throwable thrown) {
            // Rethrows checked exceptions without declaring them
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts the throw
     * without a throws clause, while the erased cast lets the original checked throwable pass
     * unchanged. The return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

}
