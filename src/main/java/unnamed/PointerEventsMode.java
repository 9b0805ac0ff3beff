/*
 * Which of a view and its children may receive touches.
 */
package unnamed;

public enum PointerEventsMode {
    AUTO, NONE, BOX_NONE, BOX_ONLY
}
