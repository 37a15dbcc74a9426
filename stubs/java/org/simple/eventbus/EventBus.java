// Stand-in for AndroidEventBus's EventBus (org.simple.eventbus, not served): objects register their
// @Subscriber methods; post(event[, tag]) calls every registered method whose parameter type accepts
// the event and whose tag equals the post's tag, on the thread its mode names.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {

    public static final String DEFAULT_TAG = "default_tag";

    private static final String TAG = "EventBus";

    private static volatile EventBus sDefaultBus;

    private final List<Subscription> mSubscriptions = new ArrayList<>();
    private final ExecutorService mAsyncExecutor = Executors.newCachedThreadPool();
    private Handler mMainHandler;

    public static EventBus getDefault() {
        if (sDefaultBus == null) {
            synchronized (EventBus.class) {
                if (sDefaultBus == null) {
                    sDefaultBus = new EventBus();
                }
            }
        }
        return sDefaultBus;
    }

    /** Registers the @Subscriber methods of {@code subscriber} and of its superclasses. */
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (mSubscriptions) {
            for (Subscription s : mSubscriptions) {
                if (s.subscriber == subscriber) {
                    return; // already registered
                }
            }
            for (Class<?> c = subscriber.getClass(); c != null && !isPlatformClass(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1) {
                        continue;
                    }
                    method.setAccessible(true);
                    mSubscriptions.add(new Subscription(subscriber, method,
                            boxed(method.getParameterTypes()[0]), annotation.tag(), annotation.mode()));
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        synchronized (mSubscriptions) {
            for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
                if (mSubscriptions.get(i).subscriber == subscriber) {
                    mSubscriptions.remove(i);
                }
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Subscription> targets = new ArrayList<>();
        synchronized (mSubscriptions) {
            for (Subscription s : mSubscriptions) {
                if (s.tag.equals(tag) && s.eventType.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        for (Subscription s : targets) {
            deliver(s, event);
        }
    }

    /**
     * Sticky events are kept only by postSticky, which this app never calls, so there is none of
     * {@code eventType} to remove.
     */
    public void removeStickyEvent(Class<?> eventType) {
    }

    private void deliver(final Subscription s, final Object event) {
        switch (s.mode) {
            case POST:
                s.invoke(event);
                break;
            case ASYNC:
                mAsyncExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        s.invoke(event);
                    }
                });
                break;
            case MAIN:
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    s.invoke(event);
                } else {
                    mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            s.invoke(event);
                        }
                    });
                }
                break;
        }
    }

    private synchronized Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    private static boolean isPlatformClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, Class<?> eventType, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.tag = tag;
            this.mode = mode;
        }

        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "subscriber " + method + " failed", e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "cannot call " + method, e);
            }
        }
    }
}
