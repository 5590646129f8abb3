/*
 * Turns a UiText into a String, inside composition through stringResource or outside it through a
 * Context. Both follow the same three cases.
 */
package com.weltera.common.feature.compose

import android.content.Context
import ui.text.UiText

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun toStr(resOrStr: UiText): String = when (resOrStr) {
    is UiText.Resource -> if (resOrStr.args.isEmpty()) {
        stringResource(resOrStr.stringRes)
    } else {
        stringResource(resOrStr.stringRes, *resOrStr.args.toTypedArray())
    }
    is UiText.Plain -> resOrStr.string
    UiText.Empty -> ""
}

/**
 * Same mapping as above, for code outside composition that holds a Context.
 */
fun UiText.toStr(context: Context): String = when (this) {
    is UiText.Resource -> if (args.isEmpty()) {
        context.getString(stringRes)
    } else {
        context.getString(stringRes, *args.toTypedArray())
    }
    is UiText.Plain -> string
    UiText.Empty -> ""
}
