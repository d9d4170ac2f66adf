package a.d.e;

import com.google.gson.JsonParser;

/** JSON parser stand-in: parses text with Gson into the n_2 tree. */
public final class i_2 {
    /** The parsed element as type c, or null for null or empty text. */
    public <T extends n_2> T b(String text, Class<T> c) {
        if (text == null || text.isEmpty()) return null;
        return c.cast(n_2.wrap(JsonParser.parseString(text)));
    }
}
