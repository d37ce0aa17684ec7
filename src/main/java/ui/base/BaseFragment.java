/*
 * Fragment helpers that reach the hosting activity's loader and error reporting. Each helper
 * checks the host first, so a call from a detached fragment, or from one hosted by another
 * activity type, does nothing.
 */
package ui.base;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import errors.ErrorHandler;
import retrofit2.Response;

/**
 * Base of the app's fragments: the loader and the error messages of the hosting BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Static so that code holding only an Activity can show the loader; a host that is not a
     * BaseActivity is ignored.
     */
    public static void showProgress(Activity activity) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog();
        }
    }

    public void showLoading() {
        showProgress(getActivity());
    }

    public void hideKeyboard() {
        View view = getView();
        if (view != null) {
            // Uses the view's window token, so this only has an effect while the fragment's view
            // exists.
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    /** Also hides the loader: callers do not hide it on success. */
    public void handleResponseError(Response<?> response) {
        // The loader is hidden even when the fragment is detached and no message can be shown.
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
