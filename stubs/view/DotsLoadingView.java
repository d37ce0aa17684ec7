package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the payment SDK's (com.cashfree.pg) loading indicator (animated dots).
 */
public class DotsLoadingView extends View {
    public DotsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
