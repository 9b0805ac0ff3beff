/*
 * The kinds of error type, each with the format of its constructor's name.
 */
package unnamed;

enum ErrorTypeKind {
    INTERSECTION_OF_ERROR_TYPES("Intersection of error types %s");

    final String format;

    ErrorTypeKind(String format) {
        this.format = format;
    }
}
