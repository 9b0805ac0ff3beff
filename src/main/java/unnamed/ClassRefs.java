/*
 * Class references for messages.
 */
package unnamed;

final class ClassRefs {
    static final ClassRefs INSTANCE = new ClassRefs();

    private ClassRefs() {}

    // The library runs on the JVM, so a class is its own reference.
    Class kotlinClassOf(Class type) {
        return type;
    }
}
