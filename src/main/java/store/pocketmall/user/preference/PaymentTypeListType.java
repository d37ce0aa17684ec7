/*
 * Captures ArrayList<PaymentTypeItem> as a runtime Type; UserPreferences uses it to parse the
 * stored JSON list.
 */
package store.pocketmall.user.preference;

import java.util.ArrayList;

import store.pocketmall.user.models.PaymentTypeItem;
import com.google.gson.reflect.TypeToken;

class PaymentTypeListType extends TypeToken<ArrayList<PaymentTypeItem>> {
}
