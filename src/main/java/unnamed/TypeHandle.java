/*
 * A type, whatever its form.
 */
package unnamed;

public interface TypeHandle extends TypeHolder {}
