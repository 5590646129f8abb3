/*
 * Supplies two reusable composable lambdas for a lazy list: an item-scoped section title for the
 * time entries log, and one that emits nothing. Both are created once and shared, so list items
 * can reuse the same instances instead of allocating new ones on each recomposition.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.weltera.common.feature.compose.common.TimeEntryLogSectionTitle
import com.weltera.common.feature.compose.theme.grid_1
import com.weltera.common.feature.compose.theme.grid_2
import com.weltera.common.feature.compose.theme.grid_3
import com.weltera.timer.R

internal object `ComposableSingletons$TimerTimeEntriesKt` {
    /**
     * Chained padding modifiers add up: the title gets grid_2 on the left and right, then grid_3
     * above and grid_1 below, and no side is padded twice.
     */
    internal val lambda_1 = composableLambdaInstance(
        340845247,
        false,
        @Composable { _: LazyItemScope ->
            TimeEntryLogSectionTitle(
                stringResource(R.string.log_time_entries_title),
                Modifier
                    .padding(horizontal = grid_2)
                    .padding(top = grid_3, bottom = grid_1)
            )
        }
    ) as @Composable LazyItemScope.() -> Unit

    // Empty content
    internal val lambda_2 = composableLambdaInstance(
        -53013163,
        false,
        @Composable {
        }
    ) as @Composable () -> Unit
}
