/*
 * Holds views for several layouts, and for kind 8 the pieces of an image compression job, in three
 * Object fields read according to kind. bind builds kind 0 from a RelativeLayout with a back icon
 * and a title. getRoot casts root to the container type its kind uses. accept compresses the file
 * of a kind 8 instance and reports the result or the error to its FileCallback.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.io.IOException;

import app.media.FileCallback;
import app.media.ImagePicker;
import app.callbacks.view.Consumer;

import store.pocketmall.user.R;

// Shared by several layouts and by the image compression callback; kind tells which one it is.
public final class ToolbarBinding implements ViewBinding, Consumer {
    public final int kind;
    /**
     * These are typed Object because their meaning depends on kind. Layout kinds hold views here,
     * while kind 8 holds the callback, file and picker in root, backIcon and titleView.
     */
    public final Object root;
    public final Object backIcon;
    public final Object titleView;

    public ToolbarBinding(ViewGroup root, View first, Object second, int kind) {
        this.kind = kind;
        this.root = root;
        this.backIcon = first;
        this.titleView = second;
    }

    public static ToolbarBinding bind(View view) {
        int id = R.id.ivBack;
        AppCompatImageView ivBack = ViewBindings.findChildViewById(view, R.id.ivBack);
        if (ivBack != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle);
            if (tvTitle != null) {
                // view must be a RelativeLayout, or this cast throws.
                return new ToolbarBinding((RelativeLayout) view, ivBack, tvTitle, 0);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Compresses the file with the picker and hands the result to the callback.
    @Override
    public final void accept(Object throwable) {
        // The argument is ignored. Only a kind 8 instance has the picker, file and callback these
        // casts expect. An IOException goes to the callback's onError.
        try {
            ((FileCallback) root).onFileReady(ImagePicker.compressImage((ImagePicker) titleView, (File) backIcon));
        } catch (IOException e) {
            e.printStackTrace();
            ((FileCallback) root).onError(e);
        }
    }

    public final LinearLayout getLinearLayout() {
        return (LinearLayout) root;
    }

    public final RelativeLayout getRelativeRoot() {
        return (RelativeLayout) root;
    }

    @Override
    public final View getRoot() {
        // Kinds 2, 3, 4 and any value above 6 return the root as a LinearLayout.
        switch (kind) {
            case 0:
                return getRelativeRoot();
            case 1:
                return (CardView) root;
            case 2:
                return getLinearLayout();
            case 3:
                return getLinearLayout();
            case 4:
                return getLinearLayout();
            case 5:
                return (FrameLayout) root;
            case 6:
                return getRelativeRoot();
            default:
                return getLinearLayout();
        }
    }

    /**
     * In kind 3 the second argument goes to titleView and the third to backIcon, the reverse of
     * the general constructor's order.
     */
    public ToolbarBinding(LinearLayout root, TextView second, TextView first) {
        this.kind = 3;
        this.root = root;
        this.titleView = second;
        this.backIcon = first;
    }

    /**
     * Kind 8 is the only kind whose fields hold what accept casts them to.
     */
    public ToolbarBinding(ImagePicker imagePicker, FileCallback fileCallback, File file) {
        this.kind = 8;
        this.titleView = imagePicker;
        this.root = fileCallback;
        this.backIcon = file;
    }
}
