/*
 * Anything that may hold a type.
 */
package unnamed;

public interface TypeHolder {}
