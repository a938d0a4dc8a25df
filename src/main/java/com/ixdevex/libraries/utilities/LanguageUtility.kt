package com.ixdevex.libraries.utilities

import android.app.Activity
import android.content.res.Configuration
import java.util.Locale

object LanguageUtility {

    /**
     * Applies [language] ("en" or "vi") to the activity's and the application's resources; screens
     * created afterwards use it.
     */
    @Suppress("DEPRECATION")
    fun configLanguage(activity: Activity, language: String) {
        val locale = Locale(language)
        // Also changes the default locale that number and date formats use.
        Locale.setDefault(locale)
        // The application's resources are updated too, so strings read through the application
        // context match.
        for (resources in listOf(activity.resources, activity.applicationContext.resources)) {
            // The configuration is changed on a copy and then applied with updateConfiguration.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
