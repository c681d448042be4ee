/*
 * A Thread with a cooperative stop flag: requestStop sets the flag and interrupts the thread. The
 * code the thread runs must poll isStopRequested to actually end.
 */
package app.crypto.threads;

public class InterruptibleThread extends Thread {

    /**
     * Both accessors of this flag synchronize on the thread object, so a value set in one thread
     * is seen by a read in another.
     */
    private boolean[] stopRequested = new boolean[1];

    public InterruptibleThread () {
        super();
        stopRequested[0] = false;
    }

    public InterruptibleThread (Runnable target) {
        super(target);
        stopRequested[0] = false;
    }

    public InterruptibleThread (ThreadGroup group, Runnable target) {
        super(group, target);
        stopRequested[0] = false;
    }

    public InterruptibleThread (ThreadGroup group, String name) {
        super(group, name);
        stopRequested[0] = false;
    }

    public InterruptibleThread (ThreadGroup group, Runnable target,
                                String name) {
        super(group, target, name);
        stopRequested[0] = false;
    }

    public void finalize ()
    throws Throwable {
        super.finalize();
        requestStop();
    }

    public synchronized void requestStop () {
        stopRequested[0] = true;
        try {
            this.interrupt();
        } catch (Exception e) {
        }
    }

    public synchronized boolean isStopRequested () {
        return stopRequested[0];
    }

}
