package com.lanrolix.li.easy.utils.crash;

import android.os.Looper;

/**
 * Catches uncaught exceptions on every thread and hands them to an ExceptionHandler instead of
 * letting the app die. When the main thread is the one that threw, it goes back into its message
 * loop afterwards, so the app keeps running.
 */
public final class Cockroach {

    public interface ExceptionHandler {

        void handlerException(Thread thread, Throwable throwable);
    }

    private static ExceptionHandler sExceptionHandler;
    private static boolean sInstalled = false;

    private Cockroach() {
    }

    /**
     * A later call only replaces the handler.
     */
    public static synchronized void install(ExceptionHandler exceptionHandler) {
        sExceptionHandler = exceptionHandler;
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                sExceptionHandler.handlerException(thread, throwable);
                if (Looper.getMainLooper() != null && thread == Looper.getMainLooper().getThread()) {
                    // The uncaught handler runs on the dying thread itself, so looping here keeps
                    // the main thread alive; each later exception is handed on the same way.
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable e) {
                            sExceptionHandler.handlerException(thread, e);
                        }
                    }
                }
            }
        });
    }
}
