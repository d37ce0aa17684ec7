/*
 * Compares objects from unrelated lists, with sortKey choosing how. Keys 0 and 1 sort banks by
 * name ascending, key 3 sorts files by name descending, and every other key sorts notifications by
 * order_id, highest first.
 */
package app.checkout.ui;

import java.io.File;
import java.util.Comparator;

import org.json.JSONObject;

import app.checkout.model.BankEntry;
import store.pocketmall.user.models.NotificationModel;

public final class SortComparator implements Comparator {
  public final int sortKey;

  public SortComparator(int sortKey) {
    this.sortKey = sortKey;
  }

  @Override
  public int compare(Object obj, Object obj2) {
    switch (sortKey) {
      case 0:
        return ((BankEntry) obj).name.compareTo(((BankEntry) obj2).name);
      case 1:
        return ((BankEntry) obj).name.compareTo(((BankEntry) obj2).name);
      case 3:
        // Comparing obj2 against obj reverses the order, so "b.txt" sorts before "a.txt".
        return ((File) obj2).getName().compareTo(((File) obj).getName());
      default:
        NotificationModel notificationModel = (NotificationModel) obj;
        NotificationModel notificationModel2 = (NotificationModel) obj2;
        try {
          // order_id is read from each notification's JSON data. Any failure, such as bad JSON, a
          // missing key or a non-number, makes the pair equal. For example, ids 5 and 9 give
          // compare(9, 5) > 0, so 9 comes first.
          int parseInt = Integer.parseInt(new JSONObject(notificationModel.getData()).get("order_id").toString());
          return Integer.compare(Integer.parseInt(new JSONObject(notificationModel2.getData()).get("order_id").toString()), parseInt);
        } catch (Exception e) {
          return 0;
        }
    }
  }
}
