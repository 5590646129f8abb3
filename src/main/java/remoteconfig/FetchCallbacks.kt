/*
 * Serves as a callback for two unrelated owners. On fetch completion it treats its owner as a
 * RemoteConfigRepository. On an in-app message it treats its owner as an InAppMessagingController.
 * Each method casts the same owner to a different type, so an instance must only receive the
 * callback that matches what it was built with.
 */
package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import inappmessaging.InAppMessageCallbacks
import inappmessaging.InAppMessageListener
import inappmessaging.InAppMessagingController
import inappmessaging.InvitationWrapper
import timber.log.Timber

class FetchCallbacks(private val owner: Any) : OnCompleteListener<Void>, InAppMessageListener {
    override fun onComplete(task: Task<Void>) {
        val repository = owner as RemoteConfigRepository
        // A successful fetch rebuilds the whole FeatureConfig and replaces the flow value. A
        // failure only logs, so observers keep the previous config.
        if (task.isSuccessful) {
            repository.configFlow.value = repository.loadFlags()
        } else {
            Timber.e("Remote config fetch failed ${task.exception}")
        }
    }

    override fun onMessage(message: Any) {
        val wrapper = message as InvitationWrapper
        val controller = owner as InAppMessagingController
        val display: FirebaseInAppMessagingDisplay? = controller.display
        // With no display set on the controller, nothing is shown and no callbacks object is
        // built.
        display?.displayMessage(
            wrapper.message(),
            InAppMessageCallbacks(
                controller.deps.appInfo,
                controller.deps.clock,
                controller.deps.deviceInfo,
                controller.deps.analytics,
                controller.deps.impressionStore,
                controller.deps.clientInfo,
                controller.deps.campaignStore,
                wrapper.message(),
                wrapper.text(),
            ),
        )
    }
}
