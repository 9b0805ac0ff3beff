/*
 * The versions that selectModule saw and its choice: 1 for remote, -1 for local, 0 for neither.
 */
package unnamed;

public final class ModuleSelection {
    public int remoteVersion;
    public int localVersion;
    public int choice = 0;
}
