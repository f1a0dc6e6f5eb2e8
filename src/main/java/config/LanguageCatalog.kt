/*
 * Holds the locales that the language choices are built from; ConfigValue.langLocale orders them
 * for the buttons.
 */
package config

import java.util.Locale

/**
 * The fifteen languages the app offers besides English.
 */
object LanguageCatalog {

    /**
     * Built from a bare language code, these carry no country, unlike the two Chinese locales,
     * which carry Taiwan and China.
     */
    val filipino: Locale = Locale("fil")
    val italian: Locale = Locale.ITALIAN
    val french: Locale = Locale.FRENCH
    val spanish: Locale = Locale("es")
    val portuguese: Locale = Locale("pt")
    val russian: Locale = Locale("ru")
    val hindi: Locale = Locale("hi")
    val thai: Locale = Locale("th")
    val indonesia: Locale = Locale("id")
    val vietnam: Locale = Locale("vi")
    val german: Locale = Locale.GERMAN
    val japan: Locale = Locale.JAPANESE
    val chinese: Locale = Locale.TRADITIONAL_CHINESE
    val chineseChina: Locale = Locale.SIMPLIFIED_CHINESE
    val korea: Locale = Locale.KOREAN
}
