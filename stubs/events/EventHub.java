package events;

/**
 * Stand-in for the libraries' hub of events that a merged handler collects, as the app's merged copy
 * names it.
 */
public class EventHub {
}
