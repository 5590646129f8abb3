/*
 * Holds four composable lambdas as object fields, built once, that draw the title, subtitle, empty
 * and error placeholders.
 */
package app.timer.ui

import androidx.compose.runtime.Composable

internal object PlaceholderLambdas {
    val titleLambda = @Composable { TitleTextLambda() }
    val subtitleLambda = @Composable { SubtitleTextLambda() }
    val emptyLambda = @Composable { EmptyStateLambda() }
    val errorLambda = @Composable { ErrorStateLambda() }
}
