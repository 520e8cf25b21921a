// Stand-in for Fabric API's Event: listeners by phase; the invoker calls them with the phases in the order
// that addPhaseOrdering sets, and otherwise in the order the phases first appeared, the default one first.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;

public final class Event<T> {
	public static final class_2960 DEFAULT_PHASE = class_2960.method_60655("fabric", "default");

	private final Function<List<T>, T> invokerFactory;
	private final Map<class_2960, List<T>> phases = new LinkedHashMap<>();
	private final List<class_2960[]> orderings = new ArrayList<>();

	/** @param invokerFactory makes the invoker that calls the given listeners in turn */
	public Event(Function<List<T>, T> invokerFactory) {
		this.invokerFactory = invokerFactory;
		phases.put(DEFAULT_PHASE, new ArrayList<>());
	}

	public void register(T listener) { register(DEFAULT_PHASE, listener); }

	public void register(class_2960 phase, T listener) { phase(phase).add(listener); }

	public void addPhaseOrdering(class_2960 first, class_2960 second) {
		phase(first);
		phase(second);
		orderings.add(new class_2960[]{first, second});
	}

	private List<T> phase(class_2960 phase) { return phases.computeIfAbsent(phase, p -> new ArrayList<>()); }

	public T invoker() {
		List<class_2960> left = new ArrayList<>(phases.keySet());
		List<T> listeners = new ArrayList<>();
		while (!left.isEmpty()) {
			// A cycle throws here, while Fabric API logs a warning and still orders the phases of
			// a cycle.
			class_2960 next = left.stream()
					.filter(p -> orderings.stream().noneMatch(o -> o[1].equals(p) && left.contains(o[0])))
					.findFirst().orElseThrow(() -> new IllegalStateException("Phase ordering has a cycle"));
			left.remove(next);
			listeners.addAll(phases.get(next));
		}
		return invokerFactory.apply(listeners);
	}
}
