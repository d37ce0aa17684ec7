package requests;

/**
 * Stand-in for the callback type that the library holder app.location.model.TimedRequest keeps
 * (the library cannot be told from the code); nothing calls it.
 */
public interface RequestCallback {
}
