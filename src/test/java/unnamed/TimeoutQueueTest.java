/*
 * Exercises the shared watchdog timeout queue in three ways: real scheduling through
 * CoreUtils.scheduleTimeout, with the watchdog thread calling nodes back; the rule that picks a
 * timeout against a node's deadline; and removal from a TimeoutHeap filled directly through
 * siftUp. Every scheduling call holds WatchdogTimeout.lock.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class TimeoutQueueTest {
    @Test
    public void watchdogCallsNodesBackInDueOrder() throws Exception {
        int count = 10;
        CountDownLatch done = new CountDownLatch(count);
        List<Integer> order = new ArrayList<>();
        List<WatchdogTimeout> nodes = new ArrayList<>();
        // The watchdog takes the lock before it waits for a timeout, so it cannot take any node
        // until all ten are queued.
        WatchdogTimeout.lock.lock();
        try {
            for (int i = 0; i < count; i++) {
                // Because 7 and 10 share no factor, i*7 mod 10 hits each rank 0..9 once, queueing
                // them out of order: 0,7,4,1,8,5,2,9,6,3.
                int rank = (i * 7) % count;
                WatchdogTimeout node = new WatchdogTimeout() {
                    @Override
                    protected void timedOut() {
                        // Callbacks run on the watchdog thread, so the list is guarded by its own
                        // monitor.
                        synchronized (order) {
                            order.add(rank);
                        }
                        done.countDown();
                    }
                };
                nodes.add(node);
                // The delay is 20 + 5*rank ms, so rank 0 is due at 20 ms and rank 9 at 65 ms, each
                // 5 ms apart.
                CoreUtils.scheduleTimeout(node, TimeUnit.MILLISECONDS.toNanos(20 + 5 * rank), false);
            }
        } finally {
            WatchdogTimeout.lock.unlock();
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Callbacks must arrive in rank order, and every node, checked by insertion index, must
        // end timed out (state 2) and out of the heap (index -1).
        for (int i = 0; i < count; i++) {
            assertEquals(i, (int) order.get(i));
            assertEquals(2, nodes.get(i).state);
            assertEquals(-1, nodes.get(i).heapIndex);
        }
    }

    @Test
    public void deadlineAndTimeoutRule() {
        WatchdogTimeout.lock.lock();
        try {
            WatchdogTimeout node = new WatchdogTimeout();
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(100);
            node.setDeadlineNanoTime(deadline);
            // With the deadline flag set, a 500 s timeout is cut back to the 100 s deadline.
            CoreUtils.scheduleTimeout(node, TimeUnit.SECONDS.toNanos(500), true);
            assertEquals(deadline, node.timeoutAt);
            // The node is taken out of the shared queue before it is scheduled again.
            WatchdogTimeout.queue.remove(node);
            // A zero timeout with the deadline flag uses the deadline alone.
            CoreUtils.scheduleTimeout(node, 0L, true);
            assertEquals(deadline, node.timeoutAt);
            WatchdogTimeout.queue.remove(node);
            long before = System.nanoTime();
            // A 50 s timeout comes before the 100 s deadline, so it wins: timeoutAt is at least
            // now + 50 s and below the deadline.
            CoreUtils.scheduleTimeout(node, TimeUnit.SECONDS.toNanos(50), true);
            assertTrue(node.timeoutAt - before >= TimeUnit.SECONDS.toNanos(50) && node.timeoutAt < deadline);
            WatchdogTimeout.queue.remove(node);
            // A zero timeout without a deadline is expected to fail with AssertionError.
            assertThrows(AssertionError.class, () -> CoreUtils.scheduleTimeout(new WatchdogTimeout(), 0L, false));
        } finally {
            WatchdogTimeout.lock.unlock();
        }
    }

    @Test
    public void removeFromTheMiddleKeepsOrder() {
        // A fresh heap, not the shared queue, is filled by hand: size goes up first and siftUp
        // places the node into the new last slot, so slots count from 1.
        TimeoutHeap heap = new TimeoutHeap();
        List<WatchdogTimeout> nodes = new ArrayList<>();
        for (long at : new long[] {5, 1, 4, 2, 7, 3, 6}) {
            WatchdogTimeout node = new WatchdogTimeout();
            node.timeoutAt = at;
            heap.size++;
            heap.siftUp(heap.size, node);
            nodes.add(node);
        }
        // The node due at 4 was neither the first nor the last inserted.
        WatchdogTimeout middle = nodes.get(2);
        heap.remove(middle);
        assertEquals(-1, middle.heapIndex);
        long last = 0;
        // Draining by removing slot 1 each time must give strictly rising due times that never
        // include 4, and every live slot's heapIndex must equal its position.
        while (heap.size > 0) {
            WatchdogTimeout[] slots = (WatchdogTimeout[]) heap.nodes;
            for (int i = 1; i <= heap.size; i++) {
                assertEquals(i, slots[i].heapIndex);
            }
            WatchdogTimeout first = slots[1];
            assertTrue(first.timeoutAt > last && first.timeoutAt != 4);
            last = first.timeoutAt;
            heap.remove(first);
        }
        // Once drained, slot 1 must be cleared to null.
        assertNull(((WatchdogTimeout[]) heap.nodes)[1]);
    }
}
