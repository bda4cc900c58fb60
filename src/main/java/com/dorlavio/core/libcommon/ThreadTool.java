package com.dorlavio.core.libcommon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared thread pools.
 */
public class ThreadTool {
    /**
     * One worker thread: tasks run one at a time, in the order they were submitted.
     */
    public static final ExecutorService executorServiceSingle = Executors.newSingleThreadExecutor();

    /**
     * A separate pool, so that its tasks may wait on results of executorServiceSingle.
     */
    public static final ExecutorService executorServiceFixed =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
}
