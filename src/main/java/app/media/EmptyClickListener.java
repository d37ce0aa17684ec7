/*
 * Click listener that ignores every click. Setting it on a view also makes that view clickable.
 */
package app.media;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        //empty listener
    }
}
