/*
 * Sizes of iterables, for presizing lists.
 */
package unnamed;

import java.util.Collection;

final class CollectionSizes {
    private CollectionSizes() {}

    // A collection's size; any other iterable gives defaultSize.
    static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
