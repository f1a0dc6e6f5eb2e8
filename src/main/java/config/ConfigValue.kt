package config

import store.PurchaseStore
import java.util.Locale

object ConfigValue {

    /** The language page's choices, by button: the label and the stored tag come from one index. */
    val langLocale: Array<Locale> = arrayOf(
        LanguageCatalog.chinese,
        LanguageCatalog.chineseChina,
        Locale.ENGLISH,
        LanguageCatalog.korea,
        LanguageCatalog.japan,
        LanguageCatalog.german,
        LanguageCatalog.vietnam,
        LanguageCatalog.indonesia,
        LanguageCatalog.thai,
        LanguageCatalog.hindi,
        LanguageCatalog.russian,
        LanguageCatalog.portuguese,
        LanguageCatalog.spanish,
        LanguageCatalog.french,
        LanguageCatalog.italian,
        LanguageCatalog.filipino
    )

    /** The most rows a list may hold; the list-limit purchase raises it. */
    fun maxItemCount(): Int {
        return if (PurchaseStore.isListLimitExtendPurchased()) 500 else 50
    }
}
