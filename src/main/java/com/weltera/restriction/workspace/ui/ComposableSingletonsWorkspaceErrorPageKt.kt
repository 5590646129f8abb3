/*
 * Stores four composable lambdas that each render WorkspaceErrorPage with a fixed loading flag, so
 * each instance can be reused rather than rebuilt.
 */
package com.weltera.restriction.workspace.ui

import androidx.compose.runtime.Composable

/**
 * A class responsible to cache composable lambdas.
 */
@Suppress("LocalVariableName", "ktlint")
internal object `ComposableSingletons$WorkspaceErrorPageKt` {
  /**
   * lambda_1 and lambda_3 show the same idle page, and lambda_2 and lambda_4 the same loading
   * page.
   */
  internal val lambda_1: @Composable() () -> kotlin.Unit = @Composable {
      WorkspaceErrorPage(
        loading = false
      )

  }

  internal val lambda_2: @Composable() () -> kotlin.Unit = @Composable {
      WorkspaceErrorPage(
        loading = true
      )

  }

  internal val lambda_3: @Composable() () -> kotlin.Unit = @Composable {
      WorkspaceErrorPage(
        loading = false
      )

  }

  internal val lambda_4: @Composable() () -> kotlin.Unit = @Composable {
      WorkspaceErrorPage(
        loading = true
      )

  }
}
