/*
 * A lock with no timed or interruptible forms.
 */
package unnamed;

public interface SimpleLock {
    void lock();

    void unlock();
}
