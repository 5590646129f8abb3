/*
 * Hands every OptionalProperty type, whatever its type argument or annotations, to a write-only
 * adapter built from the current Moshi instance; all other types return null.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import com.weltera.api.network.models.sync.OptionalProperty

class OptionalValueAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<OptionalProperty<*>>? {
        return if (Types.getRawType(type) == OptionalProperty::class.java) {
            OptionalValueJsonAdapter(moshi)
        } else {
            null
        }
    }
}
