/*
 * Starts the given activity class with an explicit intent carrying no extras or flags.
 */
package com.ixdevex.libraries.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent

object ActivityUtility {

    fun startActivity(context: Context, clazz: Class<out Activity>) {
        context.startActivity(Intent(context, clazz))
    }
}
