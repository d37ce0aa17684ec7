/*
 * Groups a frame layout, the error binding for the error view shown within it, and a recycler
 * view. The frame is the root returned by getRoot, and the kind is stored but not read here.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
    public final int kind;
    public final FrameLayout frame;
    public final ErrorBinding errorBinding;

    public final RecyclerView recycler;


    public FrameRecyclerBinding(FrameLayout frame,
                                 ErrorBinding errorBinding,
                                 RecyclerView recycler,
                                 int kind) {
        this.kind = kind;
        this.frame = frame;
        this.errorBinding = errorBinding;
        this.recycler = recycler;
    }

    @NonNull
    @Override
    public View getRoot() {
        return frame;
    }
}
