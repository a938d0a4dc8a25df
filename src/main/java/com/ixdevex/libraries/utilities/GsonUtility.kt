package com.ixdevex.libraries.utilities

import com.google.gson.Gson

object GsonUtility {
    /**
     * One shared instance. Gson may be used from several threads.
     */
    private val gson = Gson()

    /**
     * The shared Gson; like any Gson, it reads empty text as null.
     */
    fun getGson(): Gson = gson
}
