package events;

/** Marks a listener that the app's event sources can hold. */
public interface EventListener {
}
