/*
 * A dynamic type: a flexible type whose bounds are not checked.
 */
package unnamed;

public interface DynamicTypeHandle extends TypeHandle {}
