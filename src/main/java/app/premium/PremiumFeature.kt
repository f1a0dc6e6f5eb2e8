/*
 * Premium features, each with a string key matching its constant name.
 */
package app.premium

enum class PremiumFeature(@get:JvmName("key") val key: String) {
    remove_ads("remove_ads"),
    list_item_limit_extend("list_item_limit_extend");

    fun getKey(): String = key
}
