/*
 * Runs leak-check tasks once the main thread's message queue goes idle, either right there on the
 * main thread or, after initBackgroundHandler(), by posting them with a 6 s delay to a dedicated
 * "LeakChecker" HandlerThread. Calls from other threads are first posted to the main looper, so
 * the idle handler is always registered on the main queue.
 */
package com.zaltatro.common.app.monitor.leakcheck;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * @description 辅助主线程检测内存泄漏线程助手
 */
class WatchExecutor implements Executor {

    private static final String LEAK_CANARY_THREAD_NAME = "LeakChecker";
    private static final int DELAY_MILLIS = 6 * 1000;
    private final Handler mainHandler;
    private Handler backgroundHandler;
    private WatchHandlerThread handlerThread;

    WatchExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void execute(@NonNull final Runnable command) {
        // Looper.myQueue() in the helper has to be the main queue, hence the hop through
        // mainHandler for callers on other threads.
        if (isOnMainThread()) {
            // 等主线程空闲时再处理该任务
            executeDelayedAfterIdleUnsafe(command);
        } else {
            // 其它线程调用时，先将任务交给主线程处理
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    executeDelayedAfterIdleUnsafe(command);
                }
            });
        }
    }

    void initBackgroundHandler() {
        // Only the first call creates the thread; getLooper() blocks until the new thread has
        // prepared its looper.
        if (backgroundHandler == null) {
            handlerThread = new WatchHandlerThread(LEAK_CANARY_THREAD_NAME);
            handlerThread.start();
            backgroundHandler = new Handler(handlerThread.getLooper());
        }
    }

    private boolean isOnMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private void executeDelayedAfterIdleUnsafe(final Runnable runnable) {
        // queueIdle返回false，这个IdleHandler只执行一次，之后不再继续监听空闲状态
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // Before initBackgroundHandler the command runs on the main thread. Afterwards it
                // is posted to the background thread with a 6 s delay, waiting for its looper if it
                // does not exist yet.
                if (handlerThread == null) {
                    // 后台handlerThread未创建时，直接在当前线程执行
                    runnable.run();
                } else {
                    if (handlerThread.isPrepared) {
                        backgroundHandler.postDelayed(runnable, DELAY_MILLIS);
                    } else {
                        // HandlerThread.getLooper() waits until the looper exists, so this
                        // fallback does not depend on backgroundHandler.
                        new Handler(handlerThread.getLooper()).postDelayed(runnable, DELAY_MILLIS);
                    }
                }
                return false;
            }
        });
    }

    private class WatchHandlerThread extends HandlerThread {

        /**
         * Set on the new thread in onLooperPrepared, just before its loop starts.
         */
        private boolean isPrepared = false;

        public WatchHandlerThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            isPrepared = true;
        }
    }
}
