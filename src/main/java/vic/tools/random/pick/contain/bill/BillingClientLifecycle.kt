/*
 * Wraps a Play Billing client in a singleton lifecycle observer. It connects on ON_CREATE,
 * disconnects on ON_DESTROY and mirrors owned in-app items into PurchaseStore. When setup reports
 * OK, it asks for details of the two PremiumFeature keys and for the owned purchases, and both
 * replies arrive on listener callbacks. Purchases from that query or from a finished billing flow
 * pass through processPurchases, which acknowledges new ones, sets store flags and posts the
 * LiveData flag returned by getPurchased. Because the client is lateinit, create must run before
 * any other method, so the instance has to be observing a lifecycle first.
 */
package vic.tools.random.pick.contain.bill

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.premium.PremiumFeature
import store.PurchaseStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsResponseListener
import logging.Logger

/**
 * @desc：應用內購買
 */
class BillingClientLifecycle private constructor(private val app: Application) : LifecycleObserver,
    PurchasesUpdatedListener,
    BillingClientStateListener {
    private val tag = BillingClientLifecycle::class.java.simpleName
    /**
     * Built in create; reading it before then throws because it is lateinit.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Wait before the next reconnect attempt, in milliseconds; it starts at 1000 and only grows,
     * through retryConnection.
     */
    private var retryDelay = TimeUnit.SECONDS.toMillis(1)

    /**
     * 購買完成
     */
    private var purchased = MutableLiveData<Boolean>()


    /**
     * Schedules startConnection after the current delay, then doubles the delay up to a cap of 15
     * minutes: the waits run 1 s, 2 s, 4 s … 512 s, then 900 s for every later disconnect, since
     * nothing here lowers the delay again.
     */
    private fun retryConnection() {
        mainHandler.postDelayed({ billingClient.startConnection(this) }, retryDelay);
        retryDelay = min(retryDelay * 2, TimeUnit.MINUTES.toMillis(15));
    }

    /**
     * 處理購買的item
     */
    private fun processPurchases(purchases: List<Purchase>) {
        // Each purchase is matched by SKU to one of the two features; because of the else-if, a
        // purchase containing both keys is handled only as remove_ads, and other SKUs are skipped.
        for (purchase in purchases) {
            if (purchase.skus.contains(PremiumFeature.remove_ads.key)) {
                // Unacknowledged purchases are acknowledged with their token; the store flag
                // follows the callback's result, so a failed acknowledgement records the feature
                // as not purchased.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                        val responseCode = billingResult.responseCode
                        val debugMessage = billingResult.debugMessage
                        if (responseCode != BillingClient.BillingResponseCode.OK) {
                            PurchaseStore.setRemoveAdsPurchased(false)
                        } else {
                            // Only the remove_ads branch posts true from the acknowledgement
                            // callback; postValue can be called from any thread.
                            purchased.postValue(true)
                            PurchaseStore.setRemoveAdsPurchased(true)
                        }
                        Logger.debug(tag, "acknowledgePurchase: 移除廣告 傳送與Google確認購買: $responseCode $debugMessage")
                    }
                } else if (purchase.isAcknowledged) {//已經購買過了
                    // An already acknowledged purchase sets the flag only when its state is
                    // PURCHASED; other states leave the stored flag as it was.
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Logger.debug(tag, "acknowledgePurchase: 移除廣告 已經購買")
                        PurchaseStore.setRemoveAdsPurchased(true)
                    }
                    //todo 處理其他購買狀態？
                }
            } else if (purchase.skus.contains(PremiumFeature.list_item_limit_extend.key)) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                        val responseCode = billingResult.responseCode
                        val debugMessage = billingResult.debugMessage
                        if (responseCode != BillingClient.BillingResponseCode.OK) {
                            PurchaseStore.setListLimitExtendPurchased(false)
                        } else {
                            PurchaseStore.setListLimitExtendPurchased(true)
                        }
                        Logger.debug(tag, "acknowledgePurchase: 清單上限 傳送與Google確認購買: $responseCode $debugMessage")
                    }
                } else if (purchase.isAcknowledged) {//已經購買過了
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Logger.debug(tag, "acknowledgePurchase: 清單上限 已經購買")
                        PurchaseStore.setListLimitExtendPurchased(true)
                    }
                }
            }
        }
        // Runs once the loop has only started the asynchronous acknowledgements, so observers get
        // true and the store marks purchases as queried even for an empty list or before any
        // acknowledgement has finished.
        purchased.postValue(true)
        PurchaseStore.setPurchasesQueried(true)
    }

    /**
     * 關閉連線
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Logger.debug(tag, " ON_DESTROY");
        // Ends the connection and clears PurchaseStore only when the client reports ready;
        // otherwise both are left as they are.
        if (billingClient.isReady) {
            Logger.debug(tag, " closing connection");
            billingClient.endConnection();
            PurchaseStore.clear()
        }
    }

    /**
     * 應用生命週期OnCreate
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        Logger.debug(tag, " ON_CREATE");
        // The client reports finished billing flows back to this object's onPurchasesUpdated and
        // reports connection changes to the listener methods below.
        billingClient = BillingClient.newBuilder(app.applicationContext).setListener(this).enablePendingPurchases().build();
        if (!billingClient.isReady) {
            Logger.debug(tag, " BillingClient: Start connection...");
            billingClient.startConnection(this);
        }
    }

    /**
     * 處理購買狀態
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Logger.debug(tag, "onPurchasesUpdated:$responseCode $debugMessage")
        // Only OK with a non-null list reaches processPurchases; the listed failure codes and any
        // other code are only logged.
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (purchases == null) {
                    Logger.debug(tag, " onPurchasesUpdated:null purchase list")
                } else {
                    processPurchases(purchases)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Logger.debug(tag, "onPurchasesUpdated: User canceled the purchase")
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Logger.debug(tag, " onPurchasesUpdated: The user already owns this item")
            }
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
                Logger.debug(tag, " 有可能 Google Play Console 設定有誤")
            }
        }
    }

    /**
     * 這個連線狀態
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Logger.debug(tag, "onBillingSetupFinished: $responseCode $debugMessage");
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Both queries only start asynchronous requests and return, so this IO coroutine
                // ends almost at once and the results come back through their listeners. A throw
                // while starting them is logged, and cancel() in finally cancels this coroutine's
                // own job.
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        querySkuDetails()
                        queryPurchases()
                    } catch (e: Throwable) {
                        Logger.debug(tag, " query:$e")
                    } finally {
                        cancel()
                    }
                }
            }
            //todo otherwise
        }
    }

    /**
     * 這個連線狀態
     */
    override fun onBillingServiceDisconnected() {
        Logger.debug(tag, "onBillingServiceDisconnected")
        // Each disconnect schedules one reconnect, and the wait grows with every call.
        retryConnection()
    }

    /**
     * 開始啟動付款
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int {
        // When the client is not ready, this is only logged; the flow is still launched and its
        // response code is returned to the caller.
        if (!billingClient.isReady) {
            Logger.debug(tag, " launchBillingFlow: BillingClient is not ready");
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Logger.debug(tag, " launchBillingFlow: BillingResponse $responseCode $debugMessage");
        return responseCode
    }

    /**
     * 取得商品在 Google Play 的資訊
     */
    fun querySkuDetails() {
        if (!billingClient.isReady) {
            Logger.debug(tag, " querySkuDetails: BillingClient is not ready");
            return;
        }
        Logger.debug(tag, " querySkuDetails")
        val params = SkuDetailsParams.newBuilder()
            .setType(BillingClient.SkuType.INAPP)
            .setSkusList(
                listOf(
                    PremiumFeature.remove_ads.key,
                    PremiumFeature.list_item_limit_extend.key
                )
            )
            .build()

        billingClient.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(
                billingResult: BillingResult,
                skuDetailsList: MutableList<SkuDetails>?
            ) {
                val responseCode = billingResult.responseCode
                val debugMessage = billingResult.debugMessage
                Logger.debug(tag, " onSkuDetailsResponse: $responseCode $debugMessage");
                // Codes are grouped by number: 0 stores the details, -1 and 2 to 6 are logged at
                // error level, -2, 1, 7 and 8 are logged at debug level, and any other code is
                // ignored.
                when (responseCode) {
                    -2, 1, 7, 8 -> {
                        Logger.debug(tag, " onSkuDetailsResponse:$responseCode $debugMessage");
                    }
                    -1 -> {
                        Logger.error(tag, " onSkuDetailsResponse:$responseCode $debugMessage");
                    }
                    0 -> {
                        // Details are keyed by SKU, so a duplicate SKU keeps its last entry; a
                        // null list still stores an empty map, which replaces any earlier details.
                        val map = HashMap<String, SkuDetails>()
                        skuDetailsList?.forEach {
                            map[it.sku] = it
                        }
                        Logger.debug(tag, "onSkuDetailsResponse: count ${map.size}");
                        PurchaseStore.setSkuDetails(map)
                        if (skuDetailsList == null) {
                            Logger.debug(tag, " onSkuDetailsResponse:null SkuDetails list");
                        }
                    }
                    2, 3, 4, 5, 6 -> {
                        Logger.error(tag, " onSkuDetailsResponse:$responseCode $debugMessage");
                    }
                }
            }
        });
    }

    /**
     * 查詢購買item的狀態
     */
    private fun queryPurchases() {
        if (!billingClient.isReady) {
            Logger.debug(tag, " queryPurchases: BillingClient is not ready");
            return
        }
        Logger.debug(tag, " queryPurchases: IN-APP");
        // The reply's result code is not checked; the list is passed straight to processPurchases.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult, list ->
            processPurchases(list)
        }
    }

    /**
     * Exposes the flag read-only; it holds no value until the first post.
     */
    fun getPurchased(): LiveData<Boolean> = purchased

    companion object {
        /**
         * Shared by the class; reconnect attempts are posted here so that startConnection runs on
         * the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        @Volatile
        private var instance: BillingClientLifecycle? = null
        fun getInstance(app: Application): BillingClientLifecycle {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside synchronized stops two threads from both constructing
            // one. The app passed on any later call is not used.
            return instance ?: synchronized(this) {
                instance ?: BillingClientLifecycle(app).also {
                    instance = it
                }
            }
        }
    }
}
