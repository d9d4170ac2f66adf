package app.ui.parse;

public class DurationParser {

    /**
     * Converts a duration such as PT1H2M3S into seconds.
     *
     * @param duration the duration text; its first two characters are skipped
     * @return The duration in seconds
     */
    public static long parseDuration(final String duration) {
        // A unit that is missing, as the hours of a short video, counts as zero.
        String strHour = "0";
        String strMin = "0";
        String strSec = "0";
        String strTemp = "";

        // Digits and dots gather in strTemp until a unit letter assigns them.
        for (int i = 2; i < duration.length(); i++) {
            final char char1 = duration.charAt(i);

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

        // A fraction of a second, as in 1.5S, is dropped. PT1H2M3S gives 3600 + 120 + 3 = 3723.
        return (Long.parseLong(strHour) * 60 * 60) + (Long.parseLong(strMin) * 60) + (long) Double.parseDouble(strSec);
    }
}
