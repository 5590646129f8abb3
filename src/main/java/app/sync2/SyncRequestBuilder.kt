package app.sync2

import androidx.work.WorkRequest
import androidx.work.workDataOf
import com.weltera.models.domain.SyncReason

// Stores the sync reason's ordinal in the work request's input data.
fun <B : WorkRequest.Builder<B, *>, W : WorkRequest> WorkRequest.Builder<B, W>.applySyncReason(
    syncReason: SyncReason
): B =
    setInputData(
        workDataOf(
            SyncReason::class.java.name to syncReason.ordinal
        )
    )
