/*
 * Groups what the dashboard reply returns, each part filled by Gson from its own JSON key: saved
 * addresses, app settings, banners, franchise details, running orders, a notice and payment types.
 * A key missing from the JSON leaves its field null, so these getters then return null rather than
 * an empty list.
 */
package store.pocketmall.user.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DashboardResponse {

    @SerializedName("addresses")
    private ArrayList<AddressResponse> addresses;
    @SerializedName("app_configs")
    AppConfigs app_configs;
    @SerializedName("banners")
    ArrayList<BannerResponse> bannersList;
    @SerializedName("franchise")
    FranchiseDetails franchiseDetails;
    /**
     * The key runningOrder is camel-case, unlike the snake_case keys around it.
     */
    @SerializedName("runningOrder")
    private ArrayList<RunningOrder> listRunningOrders;
    @SerializedName("notice")
    NoticeDetails noticeDetail;
    @SerializedName("payment_types")
    private  ArrayList<PaymentTypeItem> payment_types;

    public ArrayList<AddressResponse> getAddresses() {
        return addresses;
    }

    public AppConfigs getApp_configs() {
        return app_configs;
    }

    public ArrayList<BannerResponse> getBannerImages() {
        return bannersList;
    }

    public FranchiseDetails getFranchiseDetails() {
        return franchiseDetails;
    }

    public NoticeDetails getNoticeDetail() {
        return noticeDetail;
    }

    public ArrayList<PaymentTypeItem> getPaymentTypes() {
        return payment_types;
    }

    public ArrayList<RunningOrder> getRunningOrders() {
        return listRunningOrders;
    }
}
