/*
 * The single thread that calls timed-out nodes back. It ends once the queue stayed idle and
 * awaitTimeout returned the head sentinel.
 */
package unnamed;

final class WatchdogThread extends Thread {
    WatchdogThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        while (true) {
            try {
                WatchdogTimeout timedOut;
                WatchdogTimeout.lock.lock();
                try {
                    timedOut = CoreUtils.awaitTimeout();
                    if (timedOut == WatchdogTimeout.head) {
                        WatchdogTimeout.head = null;
                        return;
                    }
                } finally {
                    WatchdogTimeout.lock.unlock();
                }
                // The callback runs outside the lock, so it may schedule again.
                if (timedOut != null) {
                    timedOut.timedOut();
                }
            } catch (InterruptedException ignored) {
                // An interruption only ends the current wait.
            }
        }
    }
}
