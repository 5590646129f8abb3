/*
 * Plain value naming a calendar by id, name and source.
 */
package com.weltera.models.domain

data class Calendar(
    val id: String,
    val name: String,
    val sourceName: String
)
