/*
 * One downloadable format whose toString writes a JSON object holding the quality as "format", the
 * URL, and a fixed "mp4" extension.
 */
package app.ui.parse;

public class FormatEntry {
    public String quality;
    public String url;

    @Override
    public String toString() {
        // Both values are escaped, so a quality of 720"p is written as 720\"p and the object stays
        // valid JSON.
        return "{\"format\": \"" + escapeJson(quality) + "\", \"url\": \"" + escapeJson(url) + "\", \"ext\": \"mp4\"}";
    }

    private static String escapeJson(final String value) {
        // A null field becomes the text null between the quotes, not a JSON null.
        final String text = String.valueOf(value);
        final StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char ch = text.charAt(i);
            switch (ch) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    // Other control characters and the two Unicode line separators become a
                    // backslash, a u and four lowercase hex digits, so 0x1f ends in u001f.
                    if (ch < 0x20 || ch == '\u2028' || ch == '\u2029') {
                        out.append(String.format("\\u%04x", (int) ch));
                    } else {
                        out.append(ch);
                    }
            }
        }
        return out.toString();
    }
}
