/*
 * Two microsecond clocks: one with an arbitrary origin and one that counts from boot.
 */
package unnamed;

public interface MicrosecondClock {
    long nowMicros();

    long elapsedMicros();
}
