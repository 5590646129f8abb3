package com.weltera.common.feature.compose

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun toStr(resOrStr: ResOrStr): String = when (resOrStr) {
    is ResOrStr.Res -> stringResource(resOrStr.stringRes)
    is ResOrStr.Str -> resOrStr.string
    // Empty yields an empty string, not a missing value.
    ResOrStr.Empty -> ""
}

fun ResOrStr.toStr(context: Context): String = when (this) {
    is ResOrStr.Res -> if (args.isEmpty()) {
        context.getString(stringRes)
    } else {
        context.getString(stringRes, *args.toTypedArray())
    }
    is ResOrStr.Str -> string
    ResOrStr.Empty -> ""
}
