/*
 * Runs under Robolectric so android.os.SystemClock and its shadow clock can be driven, and checks
 * the hook methods of CoreUtils.DEFAULT: encoder registration, the module selection rules,
 * variance mapping, the two microsecond clocks and several one-line hooks.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.SystemClock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class HooksTest {
    @Test
    public void registerEncoders() throws Exception {
        // A LinkedHashMap keeps registration order; a type registered twice would overwrite its
        // entry and leave the count below 141.
        Map<Class, Object> pairs = new LinkedHashMap<>();
        CoreUtils.DEFAULT.registerEncoders((type, encoder) -> pairs.put(type, encoder));
        assertEquals(141, pairs.size());
        for (Map.Entry<Class, Object> pair : pairs.entrySet()) {
            // Each encoder's class must be named after its type plus Encoder, and the encoder must
            // be the very object in that class's static INSTANCE field; get(null) works because
            // the field is static.
            assertEquals(pair.getKey().getSimpleName() + "Encoder", pair.getValue().getClass().getSimpleName());
            assertSame(pair.getValue(), pair.getValue().getClass().getDeclaredField("INSTANCE").get(null));
        }
    }

    @Test
    public void selectModule() {
        // A one-element array lets the anonymous source count localVersion calls, since a captured
        // local must be effectively final.
        int[] localCalls = {0};
        ModuleSelection remote = CoreUtils.DEFAULT.selectModule(null, "m", versions(3, 2, localCalls));
        assertEquals(1, remote.choice);
        assertEquals(3, remote.remoteVersion);
        // A positive remote version is chosen (choice 1) without asking for the local version at
        // all.
        assertEquals(0, localCalls[0]);
        // Remote 0 with local 2 gives -1; remote 0 with local 0 gives 0.
        assertEquals(-1, CoreUtils.DEFAULT.selectModule(null, "m", versions(0, 2, localCalls)).choice);
        assertEquals(0, CoreUtils.DEFAULT.selectModule(null, "m", versions(0, 0, localCalls)).choice);
    }

    private static ModuleVersionSource versions(int remote, int local, int[] localCalls) {
        return new ModuleVersionSource() {
            @Override
            public int remoteVersion(android.content.Context context, String moduleId, boolean allowUpdate) {
                return remote;
            }

            @Override
            public int localVersion(android.content.Context context, String moduleId) {
                localCalls[0]++;
                return local;
            }
        };
    }

    @Test
    public void mapValue() {
        // OUT maps to 2, and null passes through as null.
        assertEquals(2, CoreUtils.DEFAULT.mapValue(VarianceKind.OUT));
        assertNull(CoreUtils.DEFAULT.mapValue(null));
    }

    @Test
    public void clocks() throws Exception {
        // nowMicros must advance across a real 2 ms sleep.
        long first = CoreUtils.DEFAULT.nowMicros();
        Thread.sleep(2);
        assertTrue(CoreUtils.DEFAULT.nowMicros() > first);
        long before = CoreUtils.DEFAULT.elapsedMicros();
        // Advancing the shadow clock by 3 s must move elapsedMicros by exactly 3,000,000, which
        // ties it to elapsedRealtimeNanos divided by 1000.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        assertEquals(3_000_000L, CoreUtils.DEFAULT.elapsedMicros() - before);
        assertEquals(SystemClock.elapsedRealtimeNanos() / 1000L, CoreUtils.DEFAULT.elapsedMicros());
    }

    @Test
    public void smallHooks() {
        byte[] bytes = {1};
        // apply hands back the same byte array, and the test expects a String argument to fail
        // with ClassCastException.
        assertSame(bytes, CoreUtils.DEFAULT.apply(bytes));
        assertThrows(ClassCastException.class, () -> CoreUtils.DEFAULT.apply("x"));
        List<String> list = new ArrayList<>(List.of("a"));
        CoreUtils.DEFAULT.clearList(list);
        assertTrue(list.isEmpty());
        assertEquals(ReturnKind.UNKNOWN, CoreUtils.DEFAULT.getReturnType());
        // create must give a new object on each call.
        assertNotSame(CoreUtils.DEFAULT.create(null), CoreUtils.DEFAULT.create(null));
    }
}
