/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * background runner, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private AsyncRunner() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
