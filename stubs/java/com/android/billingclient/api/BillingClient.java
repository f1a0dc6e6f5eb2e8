// Stand-in for Google Play Billing (not rebuilt here). It connects at once, answers a SKU query
// from the catalogue file billing-catalogue.properties (id=price,currency), answers every purchase
// query with no purchase and ends every purchase flow unpaid (USER_CANCELED). Callbacks run on the
// main looper, as the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    private static final String CATALOGUE = "/billing-catalogue.properties";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, while the library's builder keeps it to bind to the Play
     * Store's billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        BillingResult billingResult;
        try (InputStream in = BillingClient.class.getResourceAsStream(CATALOGUE)) {
            Properties catalogue = new Properties();
            catalogue.load(in);
            for (String sku : params.getSkusList()) {
                String entry = catalogue.getProperty(sku);
                if (entry == null) {
                    continue;
                }
                String[] priceAndCurrency = entry.split(",", 2);
                JSONObject json = new JSONObject()
                        .put("productId", sku)
                        .put("type", params.getSkuType())
                        .put("price", priceAndCurrency[0].trim())
                        .put("price_currency_code", priceAndCurrency[1].trim());
                found.add(new SkuDetails(json.toString()));
            }
            billingResult = result(BillingResponseCode.OK, "");
        } catch (Exception e) {
            found = null;
            billingResult = result(BillingResponseCode.ERROR, "catalogue: " + e);
        }
        BillingResult answer = billingResult;
        List<SkuDetails> list = found;
        mainHandler.post(() -> responseListener.onSkuDetailsResponse(answer, list));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(
                result(BillingResponseCode.OK, ""), new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        mainHandler.post(() -> listener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "no purchase is made here"), null));
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        // The purchase token in params is never read, while the library sends it to Google Play to
        // acknowledge that purchase.
        mainHandler.post(() -> responseListener.onAcknowledgePurchaseResponse(
                result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED, "")));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing in this stub, and build() checks neither this call nor a listener. The
         * library's build() throws when either was not given.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
