package store.pocketmall.user.models;

import n5.b;

public class UrgentDeliveryCharge {

    @b("urgent_delivery_charge")
    private double urgentDeliveryCharge;

    @b("is_urgent_delivery_enabled")
    private int isUrgentDeliveryEnabled;

    public double getUrgentDeliveryCharge() {
        return urgentDeliveryCharge;
    }

    /**
     * Only exactly 1 enables urgent delivery; any other value reads as disabled.
     */
    public boolean isUrgentDeliveryEnabled() {
        return isUrgentDeliveryEnabled == 1;
    }
}
