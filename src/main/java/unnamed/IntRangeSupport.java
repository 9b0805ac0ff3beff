/*
 * Builds integer ranges for loops.
 */
package unnamed;

final class IntRangeSupport {
    private IntRangeSupport() {}

    // start up to, but not including, end; until(0, 0) is empty because last is below first.
    static IntStepRange until(int start, int end) {
        return new IntStepRange(start, end - 1, 1);
    }

    /**
     * Keeps first and moves last to the final element the step reaches, so a loop may stop on it:
     * 0..5 with step 2 gives 0..4. A step that is not positive throws IllegalArgumentException.
     */
    static IntStepRange step(IntStepRange range, int step) {
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step);
        }
        int last = range.last;
        if (range.first <= last) {
            last -= (int) Math.floorMod((long) last - range.first, (long) step);
        }
        return new IntStepRange(range.first, last, step);
    }
}
