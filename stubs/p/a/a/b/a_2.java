package p.a.a.b;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.commons.text.translate.CharSequenceTranslator;

/** JSON string translators stand-in, handed on to commons-text: a escapes, b unescapes. */
public final class a_2 {
    public static final a_2 a = new a_2(StringEscapeUtils.ESCAPE_JSON);
    public static final a_2 b = new a_2(StringEscapeUtils.UNESCAPE_JSON);

    public final CharSequenceTranslator translator;

    a_2(CharSequenceTranslator translator) {
        this.translator = translator;
    }

    public String b(String s) {
        return translator.translate(s);
    }
}
