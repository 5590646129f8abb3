/*
 * Holds a single composable lambda in a singleton object; it draws FrozenOrganizationPage and is
 * created once with a fixed key and tracked set to false.
 */
package com.weltera.restriction.organization.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("TestOnly")
object `ComposableSingletons$FrozenOrganizationDialogFragmentKt` {
    internal var `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        -985533133,
        false
    ) @Composable {
        FrozenOrganizationPage()
    } as @Composable () -> Unit
}
