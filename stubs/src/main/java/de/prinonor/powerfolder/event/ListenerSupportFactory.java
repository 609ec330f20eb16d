// Stand-in for the host client's ListenerSupportFactory: a proxy that hands each call to the added listeners.
package de.prinonor.powerfolder.event;

import java.awt.EventQueue;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ListenerSupportFactory {

    private static final Logger LOG = Logger.getLogger(ListenerSupportFactory.class.getName());

    @SuppressWarnings("unchecked")
    public static <T extends CoreListener> T createListenerSupport(Class<T> listenerClass) {
        return (T) Proxy.newProxyInstance(listenerClass.getClassLoader(),
            new Class<?>[]{listenerClass}, new Support());
    }

    public static <T extends CoreListener> void addListener(T support, T listener) {
        ((Support) Proxy.getInvocationHandler(support)).listeners.add(listener);
    }

    public static <T extends CoreListener> void removeListener(T support, T listener) {
        ((Support) Proxy.getInvocationHandler(support)).listeners.remove(listener);
    }

    private static class Support implements InvocationHandler {
        private final List<CoreListener> listeners = new CopyOnWriteArrayList<>();

        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                    : method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                    : "ListenerSupport" + listeners;
            }
            if (method.getName().equals("fireInEventDispatchThread")) {
                return false;
            }
            for (CoreListener listener : listeners) {
                Runnable call = () -> {
                    try {
                        method.invoke(listener, args);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        LOG.log(Level.SEVERE, "Listener failed: " + listener, e);
                    }
                };
                if (listener.fireInEventDispatchThread() && !EventQueue.isDispatchThread()) {
                    EventQueue.invokeLater(call);
                } else {
                    call.run();
                }
            }
            return null;
        }
    }
}
