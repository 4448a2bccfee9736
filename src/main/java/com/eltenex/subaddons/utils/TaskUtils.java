/*
 * Starts an AsyncTask on the shared thread pool instead of the default serial executor. As with
 * any AsyncTask, each instance can be started only once.
 */
package com.eltenex.subaddons.utils;

import android.os.AsyncTask;

public class TaskUtils {

    /**
     * Runs the task on the thread pool, so tasks do not wait for each other.
     */
    public static <T> void execute(AsyncTask<T, ?, ?> task, T[] params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
