/*
 * A type that is not flexible.
 */
package unnamed;

public interface RigidTypeHandle extends TypeHandle {}
