/*
 * The constructor of a captured type.
 */
package unnamed;

public interface CapturedConstructorHandle extends TypeConstructorHandle {}
