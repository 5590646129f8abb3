/*
 * Stores the arguments for one of two composables in mutable untyped fields and replays the call
 * when invoked as a (Composer, Int) -> Unit. The first constructor sets kind 0 and fills the
 * QR-code fields. The second sets kind 1 and fills the day-pager fields. Fields that belong to the
 * other kind stay null. invoke picks the composable by kind and casts the fields back.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calendar.ui.CalendarDayPager
import java.time.LocalDate
import java.time.OffsetDateTime

@Suppress("UNCHECKED_CAST")
internal class QrCodeContentWrapper : (Composer, Int) -> Unit {
    private var kind = 0
    private var content: Any? = null
    private var onShareImageTapped: Any? = null
    private var onSaveToStorageTapped: Any? = null
    private var onDismiss: Any? = null
    /**
     * Shared by both kinds: it is the enabled flag for the QR code, and for the day pager it holds
     * isCompactLayout.
     */
    private var isEnabled = false
    /**
     * Only the day pager reads this value, and it passes it on even when it is null.
     */
    private var integer: Int? = null
    private var time: OffsetDateTime? = null
    private var date: LocalDate? = null
    private var onDayChanged: ((LocalDate) -> Unit)? = null
    private var changedFlags = 0

    constructor(
        qrCode: String,
        isEnabled: Boolean,
        onShareImageTapped: () -> Unit,
        onSaveToStorageTapped: () -> Unit,
        onDismiss: () -> Unit,
        changedFlags: Int,
    ) {
        kind = 0
        content = qrCode
        this.isEnabled = isEnabled
        this.onShareImageTapped = onShareImageTapped
        this.onSaveToStorageTapped = onSaveToStorageTapped
        this.onDismiss = onDismiss
        this.changedFlags = changedFlags
    }

    constructor(
        integer: Int?,
        time: OffsetDateTime,
        date: LocalDate,
        isCompactLayout: Boolean,
        onDayChanged: (LocalDate) -> Unit,
        changedFlags: Int,
    ) {
        kind = 1
        this.integer = integer
        this.time = time
        this.date = date
        isEnabled = isCompactLayout
        this.onDayChanged = onDayChanged
        this.changedFlags = changedFlags
    }

    /**
     * The non-null assertions in the pager branch hold because kind 1 is set only by the second
     * constructor, which assigns time, date and onDayChanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> QrCodeContent(
                content!! as String,
                isEnabled,
                onShareImageTapped as () -> Unit,
                onSaveToStorageTapped as () -> Unit,
                onDismiss as () -> Unit,
                composer,
                updateChangedFlags(changedFlags or 1),
            )

            else -> CalendarDayPager(
                integer,
                this.time!!,
                this.date!!,
                isEnabled,
                this.onDayChanged!!,
                composer,
                updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
