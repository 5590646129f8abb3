/*
 * Describes one page of items plus a token, possibly null, for requesting the next page.
 */
package com.weltera.api.models

interface CalendarApiPage<T> {
    val items: List<T>
    val nextPageToken: String?
}
