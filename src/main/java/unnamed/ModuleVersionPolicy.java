/*
 * Chooses between the remote and the local version of a module.
 */
package unnamed;

import android.content.Context;

public interface ModuleVersionPolicy {
    ModuleSelection selectModule(Context context, String moduleId, ModuleVersionSource versions);
}
