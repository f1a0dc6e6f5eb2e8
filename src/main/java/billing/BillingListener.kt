/*
 * Declares the callbacks a billing component reports to, covering connection, readiness, purchase
 * outcomes, SKU details, restore and progress events.
 */
package billing

import com.android.billingclient.api.SkuDetails

interface BillingListener {

    fun onReady()

    fun onEvent(event: String, data: Any?)

    fun onFailed(title: String)

    fun onCancelled()

    fun onPurchased(title: String)

    fun onSkuDetails(details: SkuDetails?)

    fun onAvailability(available: Boolean)

    fun onRestored()

    fun onProgress(from: String, event: Int)

    fun onReset()

    fun onConnected()

    fun onDisconnected()
}
