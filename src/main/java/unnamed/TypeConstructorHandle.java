/*
 * The constructor of a type: what remains of the type without its arguments.
 */
package unnamed;

public interface TypeConstructorHandle {}
