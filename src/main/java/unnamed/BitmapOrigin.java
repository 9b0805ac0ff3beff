/*
 * Marks where a ready bitmap came from; it carries no data.
 */
package unnamed;

public final class BitmapOrigin {}
