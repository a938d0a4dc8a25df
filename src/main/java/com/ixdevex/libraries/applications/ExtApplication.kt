package com.ixdevex.libraries.applications

import android.app.Application
import com.ixdevex.libraries.preferences.AppPreferences

/**
 * Base application of the library: readies what the library holds statically, so a subclass may
 * read AppPreferences right after `super.onCreate()`.
 */
open class ExtApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, so AppPreferences is ready once a subclass's super call
        // returns.
        AppPreferences.init(this)
    }
}
