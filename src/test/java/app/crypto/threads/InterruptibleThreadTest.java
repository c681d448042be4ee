/*
 * Checks that requestStop on an InterruptibleThread both sets the stop flag and interrupts the
 * thread, so a thread blocked in sleep wakes and already sees the flag.
 */
package app.crypto.threads;

import static org.junit.Assert.*;

import org.junit.Test;

public class InterruptibleThreadTest {

    @Test
    public void requestStopInterruptsAWaitingThread () throws InterruptedException {
        // A one-element array lets the anonymous thread report back, since captured locals must be
        // effectively final.
        final boolean[] stopSeen = new boolean[1];
        InterruptibleThread thread = new InterruptibleThread() {
            public void run () {
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException ex) {
                    stopSeen[0] = isStopRequested();
                }
            }
        };
        thread.start();
        assertFalse(thread.isStopRequested());
        thread.requestStop();
        // The timeout keeps the test from hanging if the interrupt never arrives; the minute-long
        // sleep cannot end on its own within it.
        thread.join(10000);
        assertFalse(thread.isAlive());
        assertTrue(stopSeen[0]);
    }
}
