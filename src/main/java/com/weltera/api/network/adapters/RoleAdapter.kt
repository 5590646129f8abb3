/*
 * Maps user roles to lowercase strings and back.
 */
package com.weltera.api.network.adapters

import app.timeentry2.Role
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class RoleAdapter {
    /**
     * Unrecognized strings, e.g. "owner", fall back to Role.User instead of failing, so an unknown
     * role reads as an ordinary user.
     */
    @FromJson
    fun fromJson(role: String): Role = when (role) {
        "teamlead" -> Role.TeamLead
        "projectlead" -> Role.ProjectLead
        "user" -> Role.User
        "admin" -> Role.Admin
        else -> Role.User
    }

    @ToJson
    fun toJson(role: Role): String = when (role) {
        Role.Admin -> "admin"
        Role.TeamLead -> "teamlead"
        Role.ProjectLead -> "projectlead"
        Role.User -> "user"
    }
}
