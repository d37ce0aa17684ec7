/*
 * Immutable wrapper for one event mode; being an Integer, it may be null.
 */
package store.pocketmall.user.models.events;

public class NotifyEvent {
    private final Integer mEventMode;

    public NotifyEvent(Integer eventMode) {
        this.mEventMode = eventMode;
    }

    public Integer getEventMode() {
        return mEventMode;
    }
}
