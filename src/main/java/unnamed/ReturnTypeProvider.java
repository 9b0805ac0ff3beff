/*
 * Reports a return kind and creates an object for a request.
 */
package unnamed;

public interface ReturnTypeProvider {
    ReturnKind getReturnType();

    Object create(CreationRequest request);
}
