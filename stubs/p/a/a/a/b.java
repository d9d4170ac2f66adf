package p.a.a.a;

import org.apache.commons.lang3.StringEscapeUtils;

/** String escaping stand-in, handed on to commons-lang3. */
public final class b {
    /** Unescapes the body of a Java/JSON string literal. */
    public static String a(String s) {
        return StringEscapeUtils.unescapeJava(s);
    }
}
