/*
 * Holds the result of a payment transaction with every field as a String, including the amount and
 * time, so callers parse numbers or times themselves. Values are read-only after Gson fills them.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    /**
     * These keys are camelCase, unlike the snake_case keys of the other models, and must match the
     * JSON exactly.
     */
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("orderAmount")
    private String orderAmount;
    @SerializedName("referenceId")
    private String referenceId;
    /**
     * txStatus and txMsg are raw strings; the class defines no constants for their values.
     */
    @SerializedName("txStatus")
    private String txStatus;
    @SerializedName("paymentMode")
    private String paymentMode;
    @SerializedName("txMsg")
    private String txMsg;
    @SerializedName("txTime")
    private String txTime;
    @SerializedName("type")
    private String type;
    @SerializedName("signature")
    private String signature;

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getSignature() {
        return signature;
    }

    public String getTxMsg() {
        return txMsg;
    }

    public String getTxStatus() {
        return txStatus;
    }

    public String getTxTime() {
        return txTime;
    }

    public String getType() {
        return type;
    }
}
