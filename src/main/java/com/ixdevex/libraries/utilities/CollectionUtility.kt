package com.ixdevex.libraries.utilities

object CollectionUtility {

    /**
     * The collection itself, or an empty one for null.
     */
    fun <T> with(collection: Collection<T>?): Collection<T> = collection ?: emptyList()

    /**
     * True for null and for an empty collection.
     */
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
