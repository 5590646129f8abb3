/*
 * Holds one required URI, read and written under the key sso_url using the SerializeAsUri
 * qualifier.
 */
package com.weltera.api.network.models.sso

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.weltera.api.network.adapters.SerializeAsUri

import java.net.URI

@JsonClass(generateAdapter = true)
data class SamlConfig(
	@SerializeAsUri
	@Json(name = "sso_url")
	val ssoUrl: URI
)
