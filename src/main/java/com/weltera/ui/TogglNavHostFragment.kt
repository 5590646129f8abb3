/*
 * A navigation host fragment whose controller also gets an injected bottom-sheet navigator, so
 * graph destinations of that navigator type can be resolved.
 */
package com.weltera.ui

import androidx.navigation.NavController
import com.weltera.common.feature.navigation.BottomSheetNavigator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TogglNavHostFragment : Hilt_TogglNavHostFragment() {

    /**
     * Hilt sets this in onAttach, before onCreate builds the controller.
     */
    @Inject lateinit var bottomSheetNavigator: BottomSheetNavigator

    override fun onCreateNavController(navController: NavController) {
        // The base call registers the default navigators first.
        super.onCreateNavController(navController)

        navController.navigatorProvider.addNavigator(bottomSheetNavigator)
    }
}
