/*
 * Receives the result of the asynchronous token upload from Retrofit. A reply with an error status
 * still arrives in onResponse, so isSuccessful is logged to tell the two cases apart. onFailure
 * covers network and conversion errors and logs the throwable.
 */
package network;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import store.pocketmall.user.application.BaseApplication;
import store.pocketmall.user.models.BaseResponse;

/**
 * Result of sending the push token to the server. Nothing waits on it, so the outcome is only
 * logged.
 */
public final class DeviceTokenCallback implements Callback<BaseResponse> {
    public final int kind;
    public final BaseApplication application;
    public final String token;

    public DeviceTokenCallback(BaseApplication application, String token, int kind) {
        this.kind = kind;
        this.application = application;
        this.token = token;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        Log.d("DeviceToken", "token registered: " + response.isSuccessful());
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        Log.w("DeviceToken", "token not registered", t);
    }
}
