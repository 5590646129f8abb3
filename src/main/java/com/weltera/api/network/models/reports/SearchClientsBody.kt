/*
 * Wraps a required, non-null list of ClientServerId values under ids.
 */
package com.weltera.api.network.models.reports

import com.squareup.moshi.JsonClass
import app.timeentry2.Client.ClientServerId

@JsonClass(generateAdapter = true)
data class SearchClientsBody(val ids: List<ClientServerId>)
