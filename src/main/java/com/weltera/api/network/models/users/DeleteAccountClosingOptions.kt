/*
 * Pairs a question number with a list of variant numbers for Moshi serialization.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAccountClosingOptions(
    val question: Int,
    val variants: List<Int>
)
