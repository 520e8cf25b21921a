// Stand-in for Forge's event bus (an interface in Forge, the bus itself here): listeners of an event type run by
// priority, and a cancelled event skips those that do not receive cancelled events.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
	private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

	private final List<Listener> listeners = new ArrayList<>();

	/** The event type is the listener's parameter type. */
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener) {
		Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
		add(new Listener(type, EventPriority.NORMAL, false, e -> listener.accept((T) e)));
	}

	/** Registers the static @SubscribeEvent methods of a class. */
	public void register(Object target) {
		// Only a Class is taken here, while Forge's register also accepts an object and subscribes
		// its instance methods, which this cast rejects.
		for (Method method : ((Class<?>) target).getMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe == null || !Modifier.isStatic(method.getModifiers())) continue;
			add(new Listener(method.getParameterTypes()[0], subscribe.priority(), subscribe.receiveCanceled(), e -> {
				try {
					method.invoke(null, e);
				} catch (IllegalAccessException | InvocationTargetException ex) {
					throw new IllegalStateException(ex);
				}
			}));
		}
	}

	private void add(Listener listener) {
		listeners.add(listener);
		listeners.sort(Comparator.comparing(Listener::priority));
	}

	/** @return whether the event ended up cancelled */
	public boolean post(Event event) {
		for (Listener listener : List.copyOf(listeners))
			if (listener.type.isInstance(event) && (!event.isCanceled() || listener.receiveCanceled)) listener.call.accept(event);
		return event.isCanceled();
	}
}
