package app.ui.parse;

public class DurationParser {

    /**
     * Converts a duration such as PT1H2M3S into seconds.
     *
     * @param youtubeTime the duration text; its first two characters are skipped
     * @return The duration in seconds
     */
    public static long parseDuration(final String youtubeTime) {
        String strHour = "";
        String strMin = "";
        String strSec = "";
        String strTemp = "";

        // Digits and dots gather in strTemp until a unit letter assigns them.
        for (int i = 2; i < youtubeTime.length(); i++) {
            final char char1 = youtubeTime.charAt(i);

            if ((char1 >= '0' && char1 <= '9') || char1 == '.') {
                strTemp += char1;
            } else {
                switch (char1) {
                    case 'H':
                        strHour = strTemp;
                        strTemp = "";
                        // Zero-padding keeps two digits without changing the parsed value.
                        if (strHour.length() == 1) {
                            strHour = "0" + strHour;
                        }
                        break;
                    case 'M':
                        strMin = strTemp;
                        strTemp = "";
                        if (strMin.length() == 1) {
                            strMin = "0" + strMin;
                        }
                        break;
                    case 'S':
                        strSec = strTemp;
                        if (strSec.length() == 1) {
                            strSec = "0" + strSec;
                        }

                        strTemp = "";
                        break;

                    // Any other letter discards the digits gathered before it.
                    default:
                        strTemp = "";
                        break;
                }
            }

        }

        // Every unit must be present: an empty part, or a fraction such as 1.5S, makes parseLong
        // throw NumberFormatException. PT1H2M3S gives 3600 + 120 + 3 = 3723.
        final long videoDur = (Long.parseLong(strHour) * 60 * 60) + (Long.parseLong(strMin) * 60) + Long.parseLong(strSec);

        return videoDur;
    }
}
