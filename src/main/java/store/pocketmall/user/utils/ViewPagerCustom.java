/*
 * Wraps both touch paths of the ViewPager and catches IllegalArgumentException, so only the
 * failing event is ignored and the next event is handled normally.
 */
package store.pocketmall.user.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The gallery's pager. Its pages are zoomable images, whose multi-touch gestures can make the
 * plain ViewPager throw "pointerIndex out of range"; such a touch is dropped instead.
 */
public class ViewPagerCustom extends ViewPager {

    public ViewPagerCustom(Context context) {
        super(context);
    }

    public ViewPagerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not claim the gesture, so the event goes on to
            // the child page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports this event as unhandled.
            return false;
        }
    }
}
