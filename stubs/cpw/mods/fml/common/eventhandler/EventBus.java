// Stand-in for FML's EventBus (the host): only what this project calls.
package cpw.mods.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EventBus {
    private static class Listener {
        final Object target;
        final Method method;
        final Class<?> type;
        final SubscribeEvent sub;

        Listener(Object target, Method method, SubscribeEvent sub) {
            this.target = target;
            this.method = method;
            this.type = method.getParameterTypes()[0];
            this.sub = sub;
        }
    }

    private final List<Listener> listeners = new ArrayList<Listener>();

    /** Finds the public @SubscribeEvent methods taking one event parameter. */
    public synchronized void register(Object target) {
        for (Method m : target.getClass().getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            // A @SubscribeEvent method without exactly one Event parameter is skipped here, while
            // FML throws IllegalArgumentException. Registering the same object twice adds its
            // listeners again here, where FML ignores the repeat.
            if (sub == null || m.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                continue;
            m.setAccessible(true);
            listeners.add(new Listener(target, m, sub));
        }
        // stable sort: equal priorities keep registration order
        Collections.sort(listeners, new Comparator<Listener>() {
            public int compare(Listener a, Listener b) {
                return a.sub.priority().compareTo(b.sub.priority());
            }
        });
    }

    /** Calls every listener whose parameter type accepts the event; returns whether it ended canceled. */
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<Listener>(listeners);
        }
        for (Listener l : snapshot) {
            if (!l.type.isInstance(event) || (event.isCanceled() && !l.sub.receiveCanceled()))
                continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException)
                    throw (RuntimeException) cause;
                if (cause instanceof Error)
                    throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
