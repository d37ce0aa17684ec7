/*
 * Declares the server endpoints as a Retrofit interface; Retrofit generates the implementation,
 * and each method returns an unexecuted Call that touches the network only when the caller runs
 * execute or enqueue. Relative paths resolve against the Retrofit instance's base URL, except
 * getAddressFromLatLng, whose @Url replaces it. Most requests are form-encoded, two are multipart
 * uploads, and most replies come wrapped in BaseResponse; methods typed ResponseBody hand back the
 * raw body for the caller to read and close.
 */
package store.pocketmall.user.retrofit;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

import store.pocketmall.user.models.AddressResponse;
import store.pocketmall.user.models.AppUpdateCheckResponse;
import store.pocketmall.user.models.AutoLocationItem;
import store.pocketmall.user.models.BaseResponse;
import store.pocketmall.user.models.CategoryItem;
import store.pocketmall.user.models.CheckPaymentStatusModel;
import store.pocketmall.user.models.DashboardResponse;
import store.pocketmall.user.models.DeliveryBoyLocation;
import store.pocketmall.user.models.LocationItem;
import store.pocketmall.user.models.LogInResponse;
import store.pocketmall.user.models.OrderDetail;
import store.pocketmall.user.models.OrderHistoryResponse;
import store.pocketmall.user.models.OrderStatusResponse;
import store.pocketmall.user.models.PlaceOrderResponse;
import store.pocketmall.user.models.ProductItem;
import store.pocketmall.user.models.ProductListResponse;
import store.pocketmall.user.models.ReviewItem;
import store.pocketmall.user.models.ReviewResponse;
import store.pocketmall.user.models.SearchProductsResponse;
import store.pocketmall.user.models.SearchVendorResponse;
import store.pocketmall.user.models.UpdateUserDetailResponse;
import store.pocketmall.user.models.VendorDetail;
import store.pocketmall.user.models.VendorListResponse;
import store.pocketmall.user.models.VerifyCart;
import store.pocketmall.user.models.google_maps.GeocodingResponse;
import store.pocketmall.user.models.track_order.Waypoints;

public interface ApiInterface {


    @GET("locations")
    Call<BaseResponse<ArrayList<LocationItem>>> getLocations();


    /**
     * Returns the raw ResponseBody rather than a BaseResponse, so the caller parses the reply
     * itself.
     */
    @FormUrlEncoded
    @POST("verify_user_mobile")
    Call<ResponseBody> verifyUserMobile(@Field("phone") String phone);


    /**
     * The phone number goes under the form key username, the same key login uses; the raw
     * BaseResponse type leaves the payload untyped.
     */
    @FormUrlEncoded
    @POST("request_otp")
    Call<BaseResponse> requestOtp(@Field("username") String phone);


    /**
     * Sends the same username value as requestOtp together with the code in otp.
     */
    @FormUrlEncoded
    @POST("login")
    Call<BaseResponse<LogInResponse>> login(@Field("username") String phone, @Field("otp") String otp);

    /**
     * FieldMap turns each entry into a form field using the value's string form; Retrofit throws
     * IllegalArgumentException for a null key or null value, so callers must drop empty entries
     * before the call.
     */
    @FormUrlEncoded
    @POST("signup")
    Call<BaseResponse<LogInResponse>> signUp(@FieldMap HashMap<String, Object> credentials);

    @FormUrlEncoded
    @POST("device_details")
    Call<BaseResponse> updateDeviceToken(@FieldMap HashMap<String, Object> params);


    /**
     * A POST with a form body, so the dashboard filters travel in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("dashboard")
    Call<BaseResponse<DashboardResponse>> getDashBoardDetails(@FieldMap HashMap<String, Object> params);


    @FormUrlEncoded
    @POST("categories")
    Call<BaseResponse<ArrayList<CategoryItem>>> getCategories(@FieldMap HashMap<String, Object> params);


    @FormUrlEncoded
    @POST("vendors")
    Call<BaseResponse<VendorListResponse>> getVendors(@FieldMap HashMap<String, Object> params);


    @FormUrlEncoded
    @POST("vendors/detail")
    Call<BaseResponse<VendorDetail>> getVendorDetails(@Field("vendor_id") int vendor_id);


    @FormUrlEncoded
    @POST("products")
    Call<BaseResponse<ProductListResponse>> getProducts(@FieldMap HashMap<String, Object> params);


    @FormUrlEncoded
    @POST("products/detail")
    Call<BaseResponse<ProductItem>> getProductDetails(@Field("product_id") int productId);


    @FormUrlEncoded
    @POST("products/search")
    Call<BaseResponse<SearchProductsResponse>> searchForProducts(@FieldMap HashMap<String, Object> params);


    @FormUrlEncoded
    @POST("vendors/search")
    Call<BaseResponse<SearchVendorResponse>> searchForVendors(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("verify_cart")
    Call<BaseResponse<VerifyCart>> verifyCart(@FieldMap HashMap<String, Object> params);

    @GET("address")
    Call<BaseResponse<ArrayList<AddressResponse>>> getUserAddress();

    @FormUrlEncoded
    @POST("address/create")
    Call<BaseResponse<AddressResponse>> createAddress(@FieldMap HashMap<String, Object> addressData);

    /**
     * Sends only the address id under the key id, the same shape selectAddress uses, and returns
     * the raw body.
     */
    @FormUrlEncoded
    @POST("address/delete")
    Call<ResponseBody> deleteAddress(@Field("id") int address_id);

    @FormUrlEncoded
    @POST("address/update")
    Call<ResponseBody> updateAddress(@FieldMap HashMap<String, Object> addressData);

    @FormUrlEncoded
    @POST("address/select")
    Call<ResponseBody> selectAddress(@Field("id") int address_id);



    /**
     * The path is relative, so this route request goes to the app's base URL, not to an external
     * maps host.
     */
    @FormUrlEncoded
    @POST("google/direction")
    Call<BaseResponse<ArrayList<Waypoints>>> getRoute(@FieldMap HashMap<String, Object> addressData);

    /**
     * Each PartMap entry becomes a part named by its key, and each image element becomes its own
     * file part; Retrofit skips null elements, and a null or empty array adds no file parts at
     * all.
     */
    @Multipart
    @POST("order/create")
    Call<BaseResponse<PlaceOrderResponse>> placeOrder(@PartMap HashMap<String, RequestBody> params,
                                                      @Part MultipartBody.Part[] image);


    @FormUrlEncoded
    @POST("order/check/payment_status")
    Call<BaseResponse<CheckPaymentStatusModel>> getPaymentStatus(@Field("order_id") int order_id);

    @FormUrlEncoded
    @POST("order/detail")
    Call<BaseResponse<OrderDetail>> getOrderDetails(@Field("order_id") int order_id);


    /**
     * A GET with no body, so the page number is appended to the query string.
     */
    @GET("orders")
    Call<BaseResponse<OrderHistoryResponse>> getOrdersHistory(@Query("page") int page);


    @FormUrlEncoded
    @POST("voice/call")
    Call<BaseResponse> doVoiceCall(@FieldMap HashMap<String, Object> requestMap);


    @FormUrlEncoded
    @POST("reviews")
    Call<BaseResponse<ReviewResponse>> getReviews(@Field("type") int type,
                                                  @Field("resource_id") int resourceId,
                                                  @Field("page") int page);

    @FormUrlEncoded
    @POST("review/create")
    Call<BaseResponse<ReviewItem>> giveRatingAndReview(@FieldMap HashMap<String, Object> params);

    /**
     * Sends only order_id and reads back a DeliveryBoyLocation; the device's own position is not
     * uploaded.
     */
    @FormUrlEncoded
    @POST("order/track")
    Call<BaseResponse<DeliveryBoyLocation>> updateDeliveryLocation(@Field("order_id") int order_id);


    @Multipart
    @POST("user_details/update")
    Call<BaseResponse<UpdateUserDetailResponse>> updateUserDetails(
            @Part("name") RequestBody name,
            @Part("email") RequestBody userEmail,
            @Part("birth_date") RequestBody dob,
            @Part("gender") RequestBody gender,
            @Part MultipartBody.Part imageBody);



    @FormUrlEncoded
    @POST("order/change/status")
    Call<BaseResponse<OrderStatusResponse>> updateOrderStatus(@Field("order_id") int order_id,
                                                              @Field("status") int status);


    /**
     * Same path as updateOrderStatus; only the extra ignore_order field tells the two requests
     * apart, and the caller supplies the status value.
     */
    @FormUrlEncoded
    @POST("order/change/status")
    Call<BaseResponse<OrderStatusResponse>> ignoreCancelOrder(@Field("order_id") int orderId,
                                                              @Field("ignore_order") int ignoreOrder,
                                                              @Field("status") int orderStatusCancelled);
    @FormUrlEncoded
    @POST("app_update/check")
    Call<BaseResponse<AppUpdateCheckResponse>> checkForAppUpdate(@Field("app_type") int appType,
                                                                 @Field("version_code") int versionCode);

    /**
     * A POST with no body fields; the device id goes in the query string.
     */
    @POST("logout")
    Call<ResponseBody> logOutUser(@Query("device_id") String deviceId);


    @GET
    Call<GeocodingResponse> getAddressFromLatLng(@Url String url,
                                                 @Query("key") String apiKey,
                                                 @Query("latlng") String latlng);



    /**
     * get Local address
     */

    @FormUrlEncoded
    @POST("geocoder/address")
    Call<ResponseBody> getAddressFromLatLngByLocalGeoCoder(@Field("lat") double lat,
                                                           @Field("lng") double lng,
                                                           @Field("google_address") String googleAddress,
                                                           @Field("local_address") String localAddress);


    /**
     * Unlike the other FieldMap methods, this map holds String values, so numbers must be
     * converted before being added.
     */
    @FormUrlEncoded
    @POST("locations/auto")
    Call<BaseResponse<AutoLocationItem>> autoLocation(@FieldMap HashMap<String, String> params);


    @FormUrlEncoded
    @POST("generate_lead")
    Call<BaseResponse> generateLead(@FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("generate_lead/franchise")
    Call<BaseResponse> generateLeadFranchise(@FieldMap HashMap<String, Object> params);



}
