/*
 * Runtime-retained Moshi qualifier that selects UriAdapter's qualified methods for URI values.
 */
package com.weltera.api.network.adapters

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class SerializeAsUri
