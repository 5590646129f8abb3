/*
 * Named style markers for styled spans in resource strings.
 */
package com.weltera.common.feature.compose.common

enum class ResourceStringStyleTags {
    Underline,
    Italic,
    Bold
}
