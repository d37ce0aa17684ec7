package app.checkout.ui;

import com.cashfree.pg.core.api.utils.CFUPIApp;

import java.util.Comparator;
import java.util.List;

/**
 * Orders apps by descending position of their app id in the given list.
 */
public final class AppOrderComparator implements Comparator<CFUPIApp> {
    public final List<String> order;

    public AppOrderComparator(final List<String> order) {
        this.order = order;
    }

    @Override
    public final int compare(final CFUPIApp o1, final CFUPIApp o2) {
        // indexOf gives -1 for unlisted ids, so they sort last. With order [a, b], b precedes a.
        return Integer.compare(this.order.indexOf(o2.getAppId()), this.order.indexOf(o1.getAppId()));
    }
}
