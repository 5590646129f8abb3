package app.sync2

import androidx.work.WorkRequest
import androidx.work.workDataOf
import app.timeentry2.FavoriteEvent

// Stores the sync reason's ordinal in the work request's input data.
fun <B : WorkRequest.Builder<B, *>, W : WorkRequest> WorkRequest.Builder<B, W>.applySyncReason(
    syncReason: FavoriteEvent
): B =
    setInputData(
        workDataOf(
            FavoriteEvent::class.java.name to syncReason.ordinal
        )
    )
