/*
 * Lists the three sync action kinds, which Moshi reads and writes as lowercase strings.
 */
package com.weltera.api.network.models.sync

import com.squareup.moshi.Json

enum class ActionType {
    @Json(name = "create")
    Create,
    @Json(name = "update")
    Update,
    @Json(name = "delete")
    Delete
}
