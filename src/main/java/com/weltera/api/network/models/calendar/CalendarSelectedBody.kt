/*
 * Single boolean body that Moshi reads and writes as {"selected": ...}.
 */
package com.weltera.api.network.models.calendar

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
public data class CalendarSelectedBody(
    val selected: Boolean
) : Serializable
