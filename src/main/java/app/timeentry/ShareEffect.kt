/*
 * Describes a time entry's share outcome: URL text built from query parameters, a QR code view
 * with share and save flags, or nothing.
 */
package app.timeentry

import app.destination.TimeEntryQueryParams

sealed class ShareEffect {

    data class ShareTimeEntryUrlText(val queryParams: TimeEntryQueryParams) : ShareEffect()

    object Empty : ShareEffect()

    data class ViewTimeEntryQRCode(
        val queryParams: TimeEntryQueryParams,
        val shouldFireShareImageIntent: Boolean,
        val shouldSaveImage: Boolean
    ) : ShareEffect()
}
