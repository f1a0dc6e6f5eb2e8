package billing

import com.android.billingclient.api.SkuDetails

/**
 * No method has a default body, so every implementer must override all twelve callbacks.
 */
interface BillingListener {

    fun onReady()

    fun onEvent(event: String, data: Any?)

    fun onFailed(message: String)

    fun onCancelled()

    fun onPurchased(token: String)

    fun onSkuDetails(details: SkuDetails?)

    fun onAvailability(available: Boolean)

    fun onRestored()

    fun onProgress(message: String, progress: Int)

    fun onReset()

    fun onConnected()

    fun onDisconnected()
}
