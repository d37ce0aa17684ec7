package store.pocketmall.user.models;

import java.util.ArrayList;

import n5.b;

/**
 * Getters return each list or nested object exactly as stored, with no empty-list fallback. A list
 * that was never set is therefore null.
 */
public class DashboardResponse {

    @b("addresses")
    private ArrayList<AddressResponse> addresses;
    @b("app_configs")
    AppConfigs app_configs;
    @b("banners")
    ArrayList<BannerResponse> bannersList;
    @b("franchise")
    FranchiseDetails franchiseDetails;
    @b("runningOrder")
    private ArrayList<RunningOrder> listRunningOrders;
    @b("notice")
    NoticeDetails noticeDetail;
    @b("payment_types")
    private  ArrayList<PaymentTypeItem> payment_types;

    public ArrayList<AddressResponse> getAddresses() {
        return addresses;
    }

    public AppConfigs getApp_configs() {
        return app_configs;
    }

    /**
     * The getter name differs from the field: getBannerImages returns bannersList.
     */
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
