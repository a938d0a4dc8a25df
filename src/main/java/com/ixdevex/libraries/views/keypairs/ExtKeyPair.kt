package com.ixdevex.libraries.views.keypairs

import java.io.Serializable

/**
 * A key with the text shown for it, e.g. a hotel id and its name.
 */
data class ExtKeyPair(val key: String?, val value: String?) : Serializable
