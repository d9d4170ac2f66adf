package k.a.a;

import android.util.Xml;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * XML to JSON stand-in, read with android's XmlPullParser: attributes and child elements become
 * keys, repeated children an array, and a text-only element a string.
 */
public final class b {
    public final JsonObject root = new JsonObject();

    public b(b_2 source, Object options) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(source.xml));
            while (parser.next() != XmlPullParser.START_TAG) {
            }
            add(root, parser.getName(), element(parser));
        } catch (Exception e) {
            // text that is not XML leaves the object empty
        }
    }

    private static JsonElement element(XmlPullParser parser) throws Exception {
        JsonObject object = new JsonObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.addProperty(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                add(object, parser.getName(), element(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        String content = text.toString().trim();
        if (object.size() == 0) return new JsonPrimitive(content);
        if (!content.isEmpty()) object.addProperty("content", content);
        return object;
    }

    private static void add(JsonObject object, String key, JsonElement value) {
        JsonElement old = object.get(key);
        if (old == null) {
            object.add(key, value);
        } else if (old.isJsonArray()) {
            old.getAsJsonArray().add(value);
        } else {
            JsonArray array = new JsonArray();
            array.add(old);
            array.add(value);
            object.add(key, array);
        }
    }

    @Override
    public String toString() {
        return root.toString();
    }

    /** The XML text to read. */
    public static final class b_2 {
        public final String xml;

        public b_2(String xml) {
            this.xml = xml;
        }
    }
}
