/*
 * A parameter of a type constructor.
 */
package unnamed;

public interface TypeParameterHandle {
    ParameterDescriptor descriptor();
}
