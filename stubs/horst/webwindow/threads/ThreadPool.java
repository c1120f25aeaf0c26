// Stand-in for a missing part of the horst.webwindow HTML view library: runs tasks in order on a few
// worker threads (daemons), and can interrupt them.
package horst.webwindow.threads;

import java.util.LinkedList;

public class ThreadPool {

    protected final LinkedList tasks = new LinkedList();
    protected Thread[] workers;
    protected boolean stopped;

    public ThreadPool(int n) {
        workers = new Thread[Math.max(1, n)];
        for (int i = 0; i < workers.length; i++) {
            workers[i] = new Thread(new Runnable() {
                public void run() {
                    work();
                }
            }, "ThreadPool-" + i);
            workers[i].setDaemon(true);
            workers[i].start();
        }
    }

    private void work() {
        while (true) {
            Runnable task;
            synchronized (tasks) {
                while (tasks.isEmpty() && !stopped) {
                    try {
                        tasks.wait();
                    } catch (InterruptedException e) {
                        // woken to look again
                    }
                }
                if (stopped) {
                    return;
                }
                task = (Runnable) tasks.removeFirst();
            }
            try {
                task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Queues the task. */
    public void run(Runnable task) {
        synchronized (tasks) {
            tasks.addLast(task);
            tasks.notify();
        }
    }

    /** Interrupts the running tasks (the workers carry on with the queue). */
    public void interruptThreads() {
        for (int i = 0; i < workers.length; i++) {
            workers[i].interrupt();
        }
    }

    /** Stops the workers. */
    public void dereference() {
        synchronized (tasks) {
            stopped = true;
            tasks.clear();
            tasks.notifyAll();
        }
    }
}
