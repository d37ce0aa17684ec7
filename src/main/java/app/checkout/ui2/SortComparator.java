package app.checkout.ui2;

import java.io.File;
import java.util.Comparator;

import org.json.JSONObject;

import app.binding.Attribute;
import app.binding.CustomAttribute;
import app.checkout.model.BankEntry;
import app.reports.ReportFileStore;
import store.pocketmall.user.models.NotificationModel;

/**
 * Raw comparator whose sortKey fixes the element type. Passing other types throws
 * ClassCastException.
 */
public final class SortComparator implements Comparator {
  public final int sortKey;

  public SortComparator(int sortKey) {
    this.sortKey = sortKey;
  }

  @Override
  public int compare(Object obj, Object obj2) {
    int sortKey = this.sortKey;
    int i =0;
    switch (sortKey) {
      case 0:
        // Keys 0 and 1 both sort banks by name, ascending.
        return ((BankEntry) obj).name.compareTo(((BankEntry) obj2).name);
      case 1:
        return ((BankEntry) obj).name.compareTo(((BankEntry) obj2).name);
      case 2:
        return ((CustomAttribute) ((Attribute) obj)).key
            .compareTo(((CustomAttribute) ((Attribute) obj2)).key);
      case 3:
        // Arguments are swapped, so files sort by name descending.
        return ((File) obj2).getName().compareTo(((File) obj).getName());
      case 4:
        String name = ((File) obj).getName();
        // Compares only the first NAME_PREFIX_LENGTH chars of each name. A shorter name throws
        // StringIndexOutOfBoundsException.
        int prefixLength = ReportFileStore.NAME_PREFIX_LENGTH;
        return name.substring(0, prefixLength)
            .compareTo(((File) obj2).getName().substring(0, prefixLength));
      default:
        // Sorts by the JSON "order_id" descending: ids 12 and 30 put 30 first. Any parse failure
        // reports the pair as equal.
        NotificationModel notificationModel = (NotificationModel) obj;
        NotificationModel notificationModel2 = (NotificationModel) obj2;
        try {
          int parseInt = Integer.parseInt(new JSONObject(notificationModel.getData()).get("order_id").toString());
          return Integer.compare(Integer.parseInt(new JSONObject(notificationModel2.getData()).get("order_id").toString()), parseInt);
        } catch (Exception e) {
          return i;
        }
    }
  }
}
