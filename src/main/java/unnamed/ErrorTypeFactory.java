/*
 * Makes error types.
 */
package unnamed;

import java.util.Collections;

final class ErrorTypeFactory {
    private ErrorTypeFactory() {}

    // The arguments fill the kind's format, so the constructor's name tells what went wrong.
    static ResolvedType createErrorType(ErrorTypeKind kind, String[] arguments) {
        ConcreteTypeConstructor constructor = new ConcreteTypeConstructor(String.format(kind.format, (Object[]) arguments),
                ConcreteTypeConstructor.ERROR, Collections.emptyList(), Collections.emptyList());
        return new ConcreteSimpleType(constructor, new TypeArgumentList(), false);
    }
}
