/*
 * Checks the static helpers of CoreUtils by calling each one directly with literal inputs and
 * asserting its result. The helpers covered are data URL image decoding with its log messages,
 * default ports, percent decoding and escaping, query pair parsing and rebuilding, pointer-events
 * parsing, and mapping camera use cases to capture kinds.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The Robolectric runner supplies the Android log shadow that is read after the data URL calls.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlAndPointerTest {
    @Test
    public void decodeDataUrlImage() {
        assertArrayEquals("hi".getBytes(), CoreUtils.decodeDataUrlImage("data:image/png;base64,aGk=").readAllBytes());
        assertNull(CoreUtils.decodeDataUrlImage("data:text/plain;base64,aGk="));
        assertNull(CoreUtils.decodeDataUrlImage("data:image/png;base64"));
        assertNull(CoreUtils.decodeDataUrlImage("data:image/png,aGk="));
        // Each rejected URL should leave its own message in the captured log, but only the
        // presence of each text is checked, not its order.
        String logged = ShadowLog.getLogs().toString();
        assertTrue(logged.contains("Not a valid image data URL."));
        assertTrue(logged.contains("Missing comma in data URL."));
        assertTrue(logged.contains("Not a base64 image data URL."));
    }

    @Test
    public void defaultPort() {
        assertEquals(80, CoreUtils.defaultPort("http"));
        assertEquals(443, CoreUtils.defaultPort("https"));
        // Scheme matching is case-sensitive, so "HTTP" gets the -1 result.
        assertEquals(-1, CoreUtils.defaultPort("HTTP"));
    }

    @Test
    public void percentDecode() {
        assertTrue(CoreUtils.isPercentEncoded(0, 3, "%4a"));
        // With end 2 only "%4" lies in range, so there is no room for the second hex digit.
        assertFalse(CoreUtils.isPercentEncoded(0, 2, "%4a"));
        assertEquals("Aé", CoreUtils.percentDecode(0, 0, 3, "%41%C3%A9"));
        // The third argument decides how '+' is treated: with 3 it becomes a space, and with 7 it
        // stays as written.
        assertEquals("a b", CoreUtils.percentDecode(0, 0, 3, "a+b"));
        assertEquals("a+b", CoreUtils.percentDecode(0, 0, 7, "a+b"));
        // A cut-off escape such as "%4" is kept as literal text.
        assertEquals("x%4", CoreUtils.percentDecode(0, 0, 7, "x%4"));
    }

    @Test
    public void canonicalize() {
        // The space is in the given set and becomes %20, é becomes its UTF-8 bytes %C3%A9, and
        // under 0x4b '+' is escaped to %2B.
        assertEquals("a%20b%C3%A9%2B", CoreUtils.canonicalize("a bé+", 0, 0, " ", 0x4b));
        assertEquals("%0A%7F", CoreUtils.canonicalize("\n\u007f", 0, 0, "", 0x0b));
        // Under 0x63 the valid escape %41 passes through, while a '%' without two hex digits after
        // it becomes %25.
        assertEquals("%41%25zz", CoreUtils.canonicalize("%41%zz", 0, 0, "", 0x63));
        assertEquals("plain", CoreUtils.canonicalize("plain", 0, 0, "", 0x0b));
    }

    @Test
    public void queryPairs() {
        ArrayList pairs = CoreUtils.parseQueryPairs("a=1&b&c=");
        // Pairs are stored flat as name then value: "b" has no '=' so its value is null, "c="
        // gives an empty string, and appending rebuilds the input exactly.
        assertEquals(Arrays.asList("a", "1", "b", null, "c", ""), pairs);
        StringBuilder builder = new StringBuilder();
        CoreUtils.appendQueryPairs(builder, pairs);
        assertEquals("a=1&b&c=", builder.toString());
        // An empty query still yields one pair, with an empty name and a null value.
        assertEquals(Arrays.asList("", null), CoreUtils.parseQueryPairs(""));
        StringBuilder empty = new StringBuilder();
        CoreUtils.appendQueryPairs(empty, new ArrayList());
        assertEquals("", empty.toString());
    }

    @Test
    public void pointerEvents() {
        assertEquals(PointerEventsMode.AUTO, CoreUtils.parsePointerEvents(null));
        PointerEventsMode boxNone = CoreUtils.parsePointerEvents("box-none");
        assertEquals(PointerEventsMode.BOX_NONE, boxNone);
        // BOX_NONE rules out the view itself as a touch target but leaves its children eligible.
        assertFalse(CoreUtils.canBeTouchTarget(boxNone));
        assertTrue(CoreUtils.canChildrenBeTouchTarget(boxNone));
        assertThrows(IllegalArgumentException.class, () -> CoreUtils.parsePointerEvents("sideways"));
    }

    @Test
    public void captureKindOf() {
        assertEquals(CaptureKind.PREVIEW, CoreUtils.captureKindOf(new PreviewUseCase()));
        assertEquals(CaptureKind.IMAGE_CAPTURE, CoreUtils.captureKindOf(new ImageCaptureUseCase()));
        assertEquals(CaptureKind.IMAGE_ANALYSIS, CoreUtils.captureKindOf(new ImageAnalysisUseCase()));
        assertEquals(CaptureKind.VIDEO_CAPTURE, CoreUtils.captureKindOf(new VideoCaptureUseCase()));
        assertEquals(CaptureKind.STREAM_SHARING, CoreUtils.captureKindOf(new StreamSharingUseCase()));
        // An anonymous use case that matches no known subclass maps to UNDEFINED.
        assertEquals(CaptureKind.UNDEFINED, CoreUtils.captureKindOf(new CameraUseCase() {}));
    }
}
