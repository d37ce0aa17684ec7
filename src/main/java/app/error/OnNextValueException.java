/*
 * Records a value whose onNext emission failed, keeping the value for callers and building a
 * message that describes it.
 */
package app.error;

import rx.plugins.RxJavaPlugins;

/**
 * Carries the value whose emission failed; the message describes that value.
 */
public final class OnNextValueException extends RuntimeException {
	
    public final Object value;

    public OnNextValueException(Object value) {
    	super(buildMessage(value));
        this.value = value;
    }

    private static String buildMessage(Object value) {
        String s;
        StringBuilder buildMsg = new StringBuilder();
        buildMsg.append("OnError while emitting onNext value: ");

        // Values of types in KnownTypes.classes print with toString, strings print as they are,
        // and enums print by name. Anything else prints only its class name, so an instance of
        // app.search.FragmentRef gives "app.search.FragmentRef.class".
        if (null == value) {
            // A null value is written as the text "null".
            s = "null";
        } else {
        	if (KnownTypes.classes.contains(value.getClass())) {
                s = value.toString();
            } else if (value instanceof String) {
                s = (String) value;
            } else if (value instanceof Enum) {
                s = ((Enum<?>) value).name();
            } else {
                RxJavaPlugins.getInstance().getErrorHandler();
                s = value.getClass().getName() + ".class";
            }
        }
        buildMsg.append(s);
        return buildMsg.toString();
    }
}
