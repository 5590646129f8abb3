/*
 * Wraps pulled tags in TagWrapper, either as a plain list or inside push results, so sync code can
 * use them through SyncableWrapper.
 */
package sync.wrappers

import app.timeentry2.Tag
import com.weltera.api.models.PullApiTag
import sync2.PushActionResult
import sync2.SyncResult

fun List<PullApiTag>.wrap(): List<TagWrapper> =
        map { TagWrapper(it) }

/**
 * Both wrap extensions here erase to the same List receiver on the JVM, so this one needs its own
 * name there.
 */
@JvmName("wrapTagResults")
fun List<PushActionResult<SyncResult<PullApiTag>, Tag.LocalId, Tag.ServerId>>.wrap(): List<PushActionResult<SyncResult<TagWrapper>, Tag.LocalId, Tag.ServerId>> =
        map {
            PushActionResult(
                    it.type,
                    it.meta,
                    when (val payload = it.payload) {
                        is SyncResult.EntitySuccessResult -> SyncResult.EntitySuccessResult(
                                TagWrapper(payload.value)
                        )
                        is SyncResult.ResultBase -> SyncResult.ResultBase(0)
                        is SyncResult.ErrorResult -> SyncResult.ErrorResult(payload.error)
                        null -> null
                    }
            )
        }
