package state;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) state of an action its gateway reports (type 1:
 * done).
 */
public class ActionState {
    public int type;
}
