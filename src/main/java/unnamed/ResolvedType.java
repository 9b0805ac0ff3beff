/*
 * The base of the model's types: simple types and flexible types.
 */
package unnamed;

public abstract class ResolvedType implements TypeHandle {}
