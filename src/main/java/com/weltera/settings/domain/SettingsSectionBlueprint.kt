/*
 * Models settings sections: a Heading needs a title and may add a description, while Content holds
 * SettingsType entries; anything omitted defaults to ResOrStr.Empty or an empty list.
 */
package com.weltera.settings.domain

import com.weltera.common.feature.compose.ResOrStr
import com.weltera.models.domain.SettingsType

internal sealed class SettingsSectionBlueprint {

    data class Content(
        val title: ResOrStr = ResOrStr.Empty,
        val settingsList: List<SettingsType> = listOf()
    ) : SettingsSectionBlueprint()

    data class Heading(
        val title: ResOrStr,
        val description: ResOrStr = ResOrStr.Empty
    ) : SettingsSectionBlueprint()
}
