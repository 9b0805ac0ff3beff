/*
 * Clears a list in place and releases what it holds.
 */
package unnamed;

public interface ListResetter {
    void clearList(Object o);

    void dispose();
}
