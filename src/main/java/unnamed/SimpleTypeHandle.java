/*
 * A type with one constructor and its arguments; it is its own argument list.
 */
package unnamed;

public interface SimpleTypeHandle extends TypeHandle, ArgumentListHandle {}
