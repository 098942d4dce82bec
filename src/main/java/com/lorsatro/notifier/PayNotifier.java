/*
 * Payment outcome: success, cancel or failure, each carrying the order id.
 */
package com.lorsatro.notifier;

public interface PayNotifier {
    void onSuccess(String orderId, String goodsId, String msg);

    void onCancel(String orderId);

    void onFailed(String orderId, String error, String msg);
}
