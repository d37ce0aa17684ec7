/*
 * A hand-written view binding used in two roles, told apart by kind. inflate builds the kind-0
 * loading footer, and the constructor accepts any root with one child for other uses. The child is
 * stored under both progressBar and titleView, so each caller reads the name that fits its role.
 */
package progress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import store.pocketmall.user.R;

/**
 * A root with one child view. The loading footer (item_loading) keeps its ProgressBar as the
 * child; the state header row keeps its title. root and rootView name the same view, as do
 * progressBar and titleView.
 */
public final class LoadingItemBinding implements ViewBinding {
    public final int kind;
    public final View root;
    public final View rootView;
    public final View progressBar;
    public final View titleView;

    public LoadingItemBinding(ViewGroup root, View child, int kind) {
        this.kind = kind;
        this.root = root;
        this.rootView = root;
        this.progressBar = child;
        this.titleView = child;
    }

    /**
     * Inflates the loading footer without attaching it; RecyclerView attaches the row itself.
     */
    public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_loading, parent, false);
        ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
        // findChildViewById returns null when the layout lacks the id. Failing here with the
        // resource name points straight at the broken layout instead of at a later null use.
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.progressBar)));
        }
        // The cast requires the root of item_loading to be a LinearLayoutCompat.
        return new LoadingItemBinding((LinearLayoutCompat) view, progressBar, 0);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
