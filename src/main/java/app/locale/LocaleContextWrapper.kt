package app.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleContextWrapper(context: Context) : ContextWrapper(context) {

    companion object {
        /**
         * This also changes the process-wide default locale. Failures are only logged, and the
         * given context is wrapped either way; from API 24 the configured copy of it is wrapped.
         */
        fun wrap(context: Context, newLocale: Locale): LocaleContextWrapper {
            var wrapped = context
            val res = context.resources
            val configuration = res.configuration
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    configuration.setLocale(newLocale)
                    val localeList = LocaleList(newLocale)
                    LocaleList.setDefault(localeList)
                    configuration.setLocales(localeList)
                    wrapped = context.createConfigurationContext(configuration)
                } else {
                    // The configuration is copied before the locale is set, then applied to the
                    // shared resources.
                    val cf = Configuration(context.resources.configuration)
                    Locale.setDefault(newLocale)
                    cf.setLocale(newLocale)
                    res.updateConfiguration(cf, res.displayMetrics)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return LocaleContextWrapper(wrapped)
        }
    }
}
