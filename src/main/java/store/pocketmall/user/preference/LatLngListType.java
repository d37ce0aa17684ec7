/*
 * Subclass that captures ArrayList<LatLng> at runtime, so Gson builds LatLng elements rather than
 * maps.
 */
package store.pocketmall.user.preference;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class LatLngListType extends TypeToken<ArrayList<LatLng>> {
}
