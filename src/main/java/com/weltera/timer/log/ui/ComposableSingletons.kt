/*
 * Keeps one shared instance of each preview composable so repeated compositions reuse the same
 * lambda objects instead of allocating new ones. Six lambdas each render a single sample entry
 * with empty callbacks, and lambda_7 places them in one scrolling list.
 */
package com.weltera.timer.log.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas for the LogTimeEntry previews; lambda_7 lists the other six.
internal object `ComposableSingletons$LogTimeEntryKt` {
    /**
     * Typed with a LazyItemScope receiver so it can be handed straight to item(content = ...) in
     * lambda_7 without another wrapper.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-985540885, false, @Composable fun LazyItemScope.() {
            LogBillableTimeEntry(
                previewLogTimeEntry,
                false
            )
        }) as @Composable LazyItemScope.() -> Unit
    internal val lambda_2: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-985540278, false, @Composable fun LazyItemScope.() {
            // Both callbacks ignore their input, so tapping or acting on this preview row changes
            // nothing.
            LogTimeEntry(
                previewSyncingTimeEntry,
                { _, _ -> },
                { },
            )
        }) as @Composable LazyItemScope.() -> Unit
    internal val lambda_3: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-985540302, false, @Composable fun LazyItemScope.() {
            // Same empty callbacks as lambda_2; the only difference is the sample entry passed in.
            LogTimeEntry(
                previewTimeEntryNoProject,
                { _, _ -> },
                { },
            )
        }) as @Composable LazyItemScope.() -> Unit
    internal val lambda_4: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-985540200, false, @Composable fun LazyItemScope.() {
            LogTimeEntry(
                previewTimeEntryNoDescription,
                { _, _ -> },
                { },
            )
        }) as @Composable LazyItemScope.() -> Unit
    internal val lambda_5: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-985540598, false, @Composable fun LazyItemScope.() {
            LogTimeEntry(
                previewTimeEntryNoDescriptionNoProject,
                { _, _ -> },
                { },
            )
        }) as @Composable LazyItemScope.() -> Unit
    internal val lambda_6: @Composable LazyItemScope.() -> Unit =
        composableLambdaInstance(-985540477, false, @Composable fun LazyItemScope.() {
            // All three callbacks are empty, so the group row stays static in the preview.
            LogGroupTimeEntry(
                previewGroupTimeEntry,
                {},
                {},
                {}
            )
        }) as @Composable LazyItemScope.() -> Unit
    internal val lambda_7: @Composable () -> Unit =
        composableLambdaInstance(-985540925, false, @Composable fun() {
            // Items are added in lambda_1 to lambda_6 order, so the previews appear top to bottom
            // in that sequence, and LazyColumn composes only the rows currently on screen.
            LazyColumn {
                item(content = lambda_1)
                item(content = lambda_2)
                item(content = lambda_3)
                item(content = lambda_4)
                item(content = lambda_5)
                item(content = lambda_6)
            }
        }) as @Composable () -> Unit
}
