/*
 * Reports the versions of a module; the library's caller hands it in.
 */
package unnamed;

import android.content.Context;

public interface ModuleVersionSource {
    int remoteVersion(Context context, String moduleId, boolean allowUpdate);

    int localVersion(Context context, String moduleId);
}
