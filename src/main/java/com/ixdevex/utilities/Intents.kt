/*
 * Adds Intent extensions that store any value as a Parceler wrapper and unwrap it; null Intents
 * are skipped.
 */
package com.ixdevex.utilities

import android.content.Intent
import android.os.Parcelable
import org.parceler.Parcels

fun Intent?.putCustom(key: String, data: Any?) {
    this?.putExtra(key, Parcels.wrap(data))
}

fun <T> Intent?.getCustom(key: String): T? {
    return this?.getParcelableExtra<Parcelable>(key)?.let { Parcels.unwrap(it) }
}
