/*
 * A list of type arguments.
 */
package unnamed;

public interface ArgumentListHandle {}
