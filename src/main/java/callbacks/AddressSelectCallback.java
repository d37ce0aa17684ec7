/*
 * A Retrofit callback: when the server accepts the chosen address, it stores and shows that
 * address in the home fragment and posts a notification event. Failures go to the fragment's error
 * handler.
 */
package callbacks;

import org.greenrobot.eventbus.EventBus;

import home.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.events.NotifyEvent;

/**
 * Result of selecting on the server the saved address nearest to the user (dashboard load). Mode 1
 * is the home screen; on success the address becomes the selected one there too.
 */
public final class AddressSelectCallback implements Callback {
    public final int mode;
    public final HomeFragment fragment;
    public final AddressResponse address;

    public AddressSelectCallback(HomeFragment fragment, AddressResponse address, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // handleResponseError runs for every response, successful or not. The address is stored
        // before it is shown and before NotifyEvent(9) is posted, so that event's listeners run
        // after the save.
        fragment.handleResponseError(response);
        if (response.isSuccessful()) {
            fragment.saveSelectedAddress(address);
            fragment.showSelectedAddress();
            EventBus.getDefault().post(new NotifyEvent(9));
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        fragment.handleError(t);
    }
}
