/*
 * Receives the reply to the voice call request and reports the outcome through the activity that
 * made it.
 */
package ui.base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import store.pocketmall.user.models.BaseResponse;

/**
 * Result of BaseActivity.requestVoiceCall: the server rings both numbers and says so in its message.
 */
public final class VoiceCallCallback implements Callback<BaseResponse> {
    private final BaseActivity activity;
    private final int kind;

    public VoiceCallCallback(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // The activity's error handling runs first on every reply.
        activity.handleResponseError(response, true);
        if (response.isSuccessful() && response.body() != null) {
            // Only a successful reply with a body shows the server's message as a toast; failures
            // are left to handleResponseError and handleError.
            activity.showToast(response.body().getMessage());
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        activity.handleError(t);
    }
}
