/*
 * Supplies the write-only signed id adapter for TemporaryOrExisting, Temporary and Existing types.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import com.weltera.api.models.Existing
import com.weltera.api.models.TemporaryOrExisting
import com.weltera.api.models.Temporary

class SignedValueAdapterFactory : JsonAdapter.Factory {
    @Suppress("ReturnCount")
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Matching uses the raw class alone, so every combination of type arguments gets the same
        // adapter, and each request returns a new instance.
        return when (Types.getRawType(type)) {
            TemporaryOrExisting::class.java -> SignedValueJsonAdapter()
            Temporary::class.java -> SignedValueJsonAdapter()
            Existing::class.java -> SignedValueJsonAdapter()
            else -> null
        }
    }
}
