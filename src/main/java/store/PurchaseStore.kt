/*
 * Holds the purchase flags and the SKU details in process-wide @Volatile fields, so a value
 * written on one thread is seen by readers on another. Setters replace a value outright, and
 * clear() puts every field back to its default.
 */
package store

import com.android.billingclient.api.SkuDetails

/**
 * The purchase state: BillingClientLifecycle writes it, the ads, the upgrade page and the list
 * limit read it.
 */
object PurchaseStore {

    @Volatile
    private var removeAdsPurchased = false

    @Volatile
    private var listLimitExtendPurchased = false

    @Volatile
    private var purchasesQueried = false

    /**
     * Volatile covers the reference only: setSkuDetails keeps the map it is given and skuDetails()
     * returns that same map, so changes to its contents are shared with the caller.
     */
    @Volatile
    private var skuDetails = HashMap<String, SkuDetails>()

    fun setRemoveAdsPurchased(purchased: Boolean) {
        removeAdsPurchased = purchased
    }

    fun setListLimitExtendPurchased(purchased: Boolean) {
        listLimitExtendPurchased = purchased
    }

    fun setPurchasesQueried(queried: Boolean) {
        purchasesQueried = queried
    }

    fun setSkuDetails(details: HashMap<String, SkuDetails>) {
        skuDetails = details
    }

    fun isRemoveAdsPurchased(): Boolean = removeAdsPurchased

    fun isListLimitExtendPurchased(): Boolean = listLimitExtendPurchased

    fun isPurchasesQueried(): Boolean = purchasesQueried

    fun skuDetails(): HashMap<String, SkuDetails> = skuDetails

    /**
     * The tests call this between runs so one test's purchase does not carry into the next.
     */
    fun clear() {
        removeAdsPurchased = false
        listLimitExtendPurchased = false
        purchasesQueried = false
        // A new empty map, so a map handed out before clear() keeps its entries.
        skuDetails = HashMap()
    }
}
