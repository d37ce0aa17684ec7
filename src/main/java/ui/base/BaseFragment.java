package ui.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import errors.ErrorHandler;
import retrofit2.Response;

/**
 * Base of the app's fragments: the loader and the error messages of the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    public static void showProgress(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog();
        }
    }

    public void showLoading() {
        showProgress(getActivity());
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    /** Also hides the loader: callers do not hide it on success. */
    public void handleResponseError(Response<?> response) {
        hideLoading();
        if (getActivity() != null) {
            ErrorHandler.handleResponse(getActivity(), response);
        }
    }

    public void handleError(Throwable t) {
        hideLoading();
        if (getActivity() != null) {
            ErrorHandler.handleThrowable(getActivity(), t);
        }
    }
}
