package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in for the Bukkit server API, with only what this plug-in calls. */
public class PluginManager {
    private final List<Handler> handlers = new ArrayList<>();

    /** Each @EventHandler method of the listener is called for every event of its parameter's type. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    public void callEvent(Object event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Bukkit logs a failing handler and goes on, but this stub throws and skips
                    // the later handlers.
                    throw new IllegalStateException("Could not pass event to " + handler.listener, e.getCause());
                }
            }
        }
    }

    private record Handler(Listener listener, Method method) {
    }
}
