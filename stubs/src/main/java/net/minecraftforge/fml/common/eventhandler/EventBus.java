// Stand-in for the host (Minecraft 1.12.2 with Forge): only what the mod calls, no game behind it.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Calls the @SubscribeEvent methods whose parameter type takes the event (and, for a generic event, its type). */
public class EventBus {
    private final List<Object> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Object listener : listeners) if (listener == target) return;
        listeners.add(target);
    }

    public void unregister(Object target) {
        listeners.removeIf(listener -> listener == target);
    }

    public void standInClear() {
        listeners.clear();
    }

    /**
     * Every matching method runs in registration order, even after one cancels the event; Forge
     * orders listeners by priority and skips canceled events for those not marked to receive them.
     */
    public boolean post(Event event) {
        for (Object listener : new ArrayList<>(listeners)) {
            for (Method method : subscribers(listener.getClass())) {
                if (method.getParameterTypes()[0].isInstance(event) && matchesGeneric(method, event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(listener, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                    }
                }
            }
        }
        return event.isCanceled();
    }

    /** Annotated methods of the class and its supertypes, once each: an override is called in their place. */
    private static Collection<Method> subscribers(Class<?> type) {
        Map<String, Method> methods = new LinkedHashMap<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
                    methods.putIfAbsent(method.getName() + Arrays.toString(method.getParameterTypes()), method);
                }
            }
        }
        return methods.values();
    }

    private static boolean matchesGeneric(Method method, Event event) {
        if (!(event instanceof GenericEvent)) return true;
        Type parameter = method.getGenericParameterTypes()[0];
        return !(parameter instanceof ParameterizedType)
                || ((ParameterizedType) parameter).getActualTypeArguments()[0].equals(((GenericEvent<?>) event).getGenericType());
    }
}
