/*
 * Matches one generic raw class and builds its adapter by reflection. The Moshi instance and the
 * requested type arguments are passed to the adapter's constructor. The result is wrapped so JSON
 * null maps to null in both directions.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class GenericAdapterFactory(
    private val rawClass: Class<*>,
    private val adapterClass: Class<*>
) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val classToMatch = Types.getRawType(type)
        // Only parameterized uses are handled; a bare raw class returns null, and Moshi asks the
        // next factory.
        val parameterizedType = type as? ParameterizedType ?: return null
        return when (classToMatch) {
            // The adapter class is loaded through the requested class's loader and must have a
            // constructor taking exactly Moshi and Array<Type>.
            rawClass -> Class.forName(adapterClass.name, true, classToMatch.classLoader)
                .getDeclaredConstructor(Moshi::class.java, Array<Type>::class.java)
                .newInstanceWithAccessibility(moshi, parameterizedType.actualTypeArguments) as JsonAdapter<*>?
            else -> null
        }?.nullSafe()
    }
}

/**
 * Creates the instance even where the constructor is not public (adapters are often private).
 */
private fun <T> java.lang.reflect.Constructor<T>.newInstanceWithAccessibility(vararg args: Any?): T {
    isAccessible = true
    return newInstance(*args)
}
