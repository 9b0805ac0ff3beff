/*
 * A binary min-heap of timeout nodes ordered by timeoutAt. nodes is a 1-based WatchdogTimeout[]
 * whose slot 0 is unused, and every node's heapIndex is its slot.
 */
package unnamed;

final class TimeoutHeap {
    Object nodes = new WatchdogTimeout[8];
    int size;

    // Puts node at index, then moves it up while it is due before its parent.
    void siftUp(int index, WatchdogTimeout node) {
        WatchdogTimeout[] heap = (WatchdogTimeout[]) nodes;
        while (index > 1) {
            int parentIndex = index >> 1;
            WatchdogTimeout parent = heap[parentIndex];
            if (node.timeoutAt - parent.timeoutAt >= 0L) {
                break;
            }
            place(heap, index, parent);
            index = parentIndex;
        }
        place(heap, index, node);
    }

    /**
     * Takes node out: the last node fills its slot and moves up or down until the order holds
     * again, and the freed last slot is cleared.
     */
    void remove(WatchdogTimeout node) {
        WatchdogTimeout[] heap = (WatchdogTimeout[]) nodes;
        int index = node.heapIndex;
        WatchdogTimeout last = heap[size];
        heap[size] = null;
        size--;
        node.heapIndex = -1;
        if (last == node) {
            return;
        }
        siftUp(index, last);
        if (last.heapIndex != index) {
            return;
        }
        while (index * 2 <= size) {
            int child = index * 2;
            if (child < size && heap[child + 1].timeoutAt - heap[child].timeoutAt < 0L) {
                child++;
            }
            if (heap[child].timeoutAt - last.timeoutAt >= 0L) {
                break;
            }
            place(heap, index, heap[child]);
            index = child;
        }
        place(heap, index, last);
    }

    private static void place(WatchdogTimeout[] heap, int index, WatchdogTimeout node) {
        heap[index] = node;
        node.heapIndex = index;
    }
}
