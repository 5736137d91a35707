// Replacement of the old UI framework's event delegate: a target and the name of its method
// (often private) that takes the sender and the event.
package com.ms.wfc.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EventHandler {
    private final Object m_target;
    private final Method m_method;

    public EventHandler(Object target, String methodName) {
        m_target = target;
        m_method = find(target.getClass(), methodName);
        m_method.setAccessible(true);
    }

    private static Method find(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && m.getParameterCount() == 2)
                    return m;
        throw new WFCInvalidArgumentException("no handler " + name);
    }

    /** Calls the target's method with the sender and the event. */
    public void invoke(Object sender, Event e) {
        try {
            m_method.invoke(m_target, sender, e);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException)
                throw (RuntimeException)cause;
            if (cause instanceof Error)
                throw (Error)cause;
            throw new IllegalStateException(cause);
        }
    }
}
