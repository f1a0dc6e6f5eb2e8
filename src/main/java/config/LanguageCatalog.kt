package config

import java.util.Locale

/**
 * The fifteen languages the app offers besides English.
 */
object LanguageCatalog {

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

    fun languageLocale1(): Locale = filipino
    fun languageLocale2(): Locale = italian
    fun languageLocale3(): Locale = french
    fun languageLocale4(): Locale = spanish
    fun languageLocale5(): Locale = portuguese
    fun languageLocale6(): Locale = russian
    fun languageLocale7(): Locale = hindi
    fun languageLocale8(): Locale = thai
    fun languageLocale9(): Locale = indonesia
    fun languageLocale10(): Locale = vietnam
    fun languageLocale11(): Locale = german
    fun languageLocale12(): Locale = japan
    fun languageLocale13(): Locale = chinese
    fun languageLocale14(): Locale = chineseChina
    fun languageLocale15(): Locale = korea
}
