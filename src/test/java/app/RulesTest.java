/*
 * Plain JUnit checks, with no Android runtime, of how DurationParser.parseDuration adds up a
 * duration text and how VideoFormat orders itself and fills fields missing from its JSON.
 */
package app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.ui.model.VideoFormat;
import app.ui.parse.DurationParser;

/** The first commit's own rules: durations and the order of formats. */
public class RulesTest {
    @Test
    public void durationParserCountsMissingUnitsAsZeroAndSkipsOthers() {
        // Units add up as seconds: 1*3600 + 2*60 + 3 = 3723. The D part is skipped, so PT1D2H3M4S
        // gives 2*3600 + 3*60 + 4 = 7384. A missing hour counts as 0 (PT2M3S = 123), and
        // fractional seconds are dropped, so 60 + 23.5 gives 83.
        assertEquals(3723, DurationParser.parseDuration("PT1H2M3S"));
        assertEquals(7384, DurationParser.parseDuration("PT1D2H3M4S"));
        assertEquals(123, DurationParser.parseDuration("PT2M3S"));
        assertEquals(83, DurationParser.parseDuration("PT1M23.5S"));
    }

    @Test
    public void formatsSortByTheirIdAsTextAndMissingFieldsAreUnknown() {
        // Ids compare as text, not numbers, so "10" sorts before "9" because '1' < '9'. The format
        // built from {} gets "unknown" as id and extension and an empty URL, and "unknown" sorts
        // after both digits.
        List<VideoFormat> formats = new ArrayList<>();
        for (String json : new String[]{"{\"format_id\": \"9\"}", "{}", "{\"format_id\": \"10\", \"ext\": \"mp4\"}"}) {
            formats.add(new VideoFormat(new Gson().fromJson(json, JsonObject.class)));
        }
        Collections.sort(formats);
        assertEquals("10", formats.get(0).formatId);
        assertEquals("9", formats.get(1).formatId);
        assertEquals("unknown", formats.get(2).formatId);
        assertEquals("unknown", formats.get(2).ext);
        assertEquals("", formats.get(2).url);
    }
}
