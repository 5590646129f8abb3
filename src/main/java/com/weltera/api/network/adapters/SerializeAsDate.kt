/*
 * Moshi qualifier annotation, retained at runtime so Moshi's reflection can see it.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SerializeAsDate
