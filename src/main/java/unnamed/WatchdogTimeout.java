/*
 * A node of the shared timeout queue. The static members are the queue itself, the lock whose
 * condition the watchdog thread waits on, and the head sentinel that is non-null while a watchdog
 * thread runs. Callers hold lock while they call CoreUtils.scheduleTimeout.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class WatchdogTimeout {
    static final TimeoutHeap queue = new TimeoutHeap();
    public static final ReentrantLock lock = new ReentrantLock();
    static final Condition condition = lock.newCondition();
    static WatchdogTimeout head;
    static final long idleTimeoutMillis = TimeUnit.SECONDS.toMillis(60);
    static final long idleTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis);

    // The System.nanoTime at which the node is due, its state (2 once timed out) and its heap slot.
    long timeoutAt;
    int state;
    int heapIndex = -1;
    private long deadlineNanoTime;

    public void setDeadlineNanoTime(long deadlineNanoTime) {
        this.deadlineNanoTime = deadlineNanoTime;
    }

    public long deadlineNanoTime() {
        return deadlineNanoTime;
    }

    /**
     * Called by the watchdog thread, outside the lock, once the node timed out. Empty here.
     */
    protected void timedOut() {}
}
