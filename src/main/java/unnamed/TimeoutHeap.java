/*
 * A binary min-heap of timeout nodes ordered by timeoutAt. nodes is a 1-based WatchdogTimeout[]
 * whose slot 0 is unused, and every node's heapIndex is its slot.
 */
package unnamed;

final class TimeoutHeap {
    WatchdogTimeout[] nodes = new WatchdogTimeout[8];
    int size;

    // Puts node at index, then moves it up while it is due before its parent.
    void siftUp(int index, WatchdogTimeout node) {
        while (index > 1) {
            int parentIndex = index >> 1;
            WatchdogTimeout parent = nodes[parentIndex];
            if (node.timeoutAt - parent.timeoutAt >= 0L) {
                break;
            }
            place(index, parent);
            index = parentIndex;
        }
        place(index, node);
    }

    /**
     * Takes node out: the last node fills its slot and moves up or down until the order holds
     * again, and the freed last slot is cleared.
     */
    void remove(WatchdogTimeout node) {
        int index = node.heapIndex;
        WatchdogTimeout last = nodes[size];
        nodes[size] = null;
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
            if (child < size && nodes[child + 1].timeoutAt - nodes[child].timeoutAt < 0L) {
                child++;
            }
            if (nodes[child].timeoutAt - last.timeoutAt >= 0L) {
                break;
            }
            place(index, nodes[child]);
            index = child;
        }
        place(index, last);
    }

    private void place(int index, WatchdogTimeout node) {
        nodes[index] = node;
        node.heapIndex = index;
    }
}
