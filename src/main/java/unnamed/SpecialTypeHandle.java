/*
 * A type of a special form, such as a definitely-not-null wrapper.
 */
package unnamed;

public interface SpecialTypeHandle extends TypeHandle {}
