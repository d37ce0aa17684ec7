package targets;

/**
 * Stand-in for the target type that the library holder app.location.model.TimedRequest keeps
 * (the library cannot be told from the code); nothing calls it.
 */
public interface RequestTarget {
}
