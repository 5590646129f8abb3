/*
 * Shows an outdated-app screen and drives an immediate in-app update. The Compose page's update
 * button opens the store listing for this package, and its website button dispatches
 * GoToWebsiteTapped to the view model store. Each onResume starts a collection of the store's
 * state on the view lifecycle scope, which turns every available update info into a call that
 * starts the immediate update flow.
 */
package com.weltera.restriction.update.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.restriction.update.domain.AppUpdateAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile

@AndroidEntryPoint
class AppUpdateFragment : Hilt_AppUpdateFragment() {

    @Inject
    lateinit var appUpdateManager: AppUpdateManager

    /**
     * The view model is scoped to this fragment, so its state outlives view recreation and the
     * collector reads the current value again after each resume.
     */
    internal val store: AppUpdateStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.createComposeView {
        AppUpdatePage(
            updateAction = { openPlayStore() },
            goToWebsiteAction = { store.dispatch(AppUpdateAction.GoToWebsiteTapped) }
        )
    }

    override fun onResume() {
        super.onResume()
        // Null update infos are dropped before the check, so they neither start nor stop anything;
        // takeWhile ends the collection at the first info that does not allow IMMEDIATE, and later
        // states in that collection never start the flow.
        store.state
            .mapNotNull { it.appUpdateInfo }
            .takeWhile { it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) }
            .onEach(::startUpdateFlow)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        // This runs inside a collector on the view lifecycle scope, so the fragment is attached
        // when requireActivity is called.
        appUpdateManager.startUpdateFlowForResult(
            appUpdateInfo,
            AppUpdateType.IMMEDIATE,
            requireActivity(),
            321
        )
    }

    internal fun openPlayStore() {
        val appPackageName = activity?.packageName
        // The market scheme is tried first, and the https store URL is used only when no app
        // handles it and ActivityNotFoundException is thrown.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (error: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }
}
