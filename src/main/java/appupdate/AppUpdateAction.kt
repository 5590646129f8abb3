package appupdate

import app.effects2.ActionMarker

sealed class AppUpdateAction {

    /**
     * The only action; tapping it sets externalLocationToShow to the website destination.
     */
    data object GoToWebsiteTapped : AppUpdateAction(), ActionMarker

}
