/*
 * Writes the library's messages to Android's log under one tag.
 */
package unnamed;

import android.util.Log;

final class ClientLog {
    private static final String TAG = "CoreUtils";

    private ClientLog() {}

    static void log(String message) {
        Log.d(TAG, message);
    }
}
