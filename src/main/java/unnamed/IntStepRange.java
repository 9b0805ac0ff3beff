/*
 * The integers from first to last, both included, taken every step.
 */
package unnamed;

final class IntStepRange {
    final int first;
    final int last;
    final int step;

    IntStepRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
