package com.fenvilin.udisclive.sync.service;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Handles a series of event calls by executing a single action that
 * occurs some predetermined interval after the last event call.
 * This works like timers.
 */
public class Debouncer<T> {
    /**
     * A single scheduler thread means callbacks run one at a time.
     */
    private final ScheduledExecutorService sched = Executors.newScheduledThreadPool(1);
    private final ConcurrentHashMap<T, TimerTask> delayedMap = new ConcurrentHashMap<T, TimerTask>();
    private final DebounceCallback<T> callback;
    private final int interval;

    /**
     * Build a Debouncer Object
     *
     * @param callback DebounceCallback used to perform the same function
     * @param interval the window (in milliseconds) to 'debounce' the function call
     */
    public Debouncer(DebounceCallback<T> callback, int interval) {
        this.callback = callback;
        this.interval = interval;
    }

    /**
     * Interface to implement within Debouncer object
     */
    public static interface DebounceCallback<T> {
        /**
         * Method with action to perform
         * @param arg passed to underlying call method
         */
        void call(T arg);
    }

    /**
     * The method to call in the same manner as your event action
     * @param key is the arguments you would pass to the internal action
     */
    public void call(T key) {
        TimerTask task = new TimerTask(key);
        TimerTask prev;

        // Retries until either this task is stored for the key, or an already pending task for the
        // key is extended. A task that has already fired refuses extension, so the loop tries
        // again.
        do {
            prev = delayedMap.putIfAbsent(key, task);
            if (prev == null) {
                sched.schedule(task, interval, TimeUnit.MILLISECONDS);
            }
        } while (prev != null && !prev.extend());
    }

    private class TimerTask implements Runnable {
        private final T key;
        private long dueTime;
        private final Object lock = new Object();

        TimerTask(T key) {
            this.key = key;
            extend();
        }

        boolean extend() {
            synchronized (lock) {
                // A negative due time marks a task that has fired; such a task can never be
                // extended again.
                if (dueTime < 0) { // Timer is canceled
                    return false;
                }
                dueTime = System.currentTimeMillis() + interval;
                return true;
            }
        }

        public void run() {
            synchronized (lock) {
                long timeLeft = dueTime - System.currentTimeMillis();
                // If the task was extended while it waited, it reschedules for the remaining time
                // instead of firing. With an interval of 500 ms and calls at 0 and 300 ms, the
                // first run at 500 ms finds 300 ms left and fires at 800 ms.
                if (timeLeft > 0){
                    sched.schedule(this, timeLeft, TimeUnit.MILLISECONDS);
                } else {
                    // Time is up!
                    dueTime = -1;
                    try {
                        callback.call(key);
                    } finally {
                        // The key is removed even when the callback throws, so later calls for the
                        // key can schedule again.
                        delayedMap.remove(key);
                    }
                }
            }
        }
    }

    public void terminate(){
        // Pending tasks are dropped, so their callbacks never run.
        sched.shutdownNow();
    }
}
