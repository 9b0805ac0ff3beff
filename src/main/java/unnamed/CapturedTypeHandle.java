/*
 * A type captured from a projected type argument.
 */
package unnamed;

public interface CapturedTypeHandle extends SimpleTypeHandle {}
