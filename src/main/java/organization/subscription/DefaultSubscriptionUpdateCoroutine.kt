/*
 * Resolves the organization behind the user's default workspace and hands it to the updater. It
 * reads all three repositories through the updater's own fields. A missing user, workspace list,
 * organization id or matching organization ends the call with no update.
 */
package organization.subscription

import flows.FlowCollectors

class DefaultSubscriptionUpdateCoroutine(val updater: OrganizationSubscriptionUpdater){

    suspend operator fun invoke(){
        val user = updater.userRepository.fetchTemplates() ?: return
        val workspaces = FlowCollectors.firstOrNull(updater.workspaceRepository.getLocalState()) ?: return
        if (workspaces.isEmpty()) return

        val organizations = FlowCollectors.firstOrNull(updater.organizationRepository.getOrganizationFlow()) ?: return
        // If the default workspace id matches no workspace, the first workspace
        // is used instead.
        val workspace = user.defaultWorkspaceId?.let { defaultWorkspaceId -> workspaces.firstOrNull { it.id == defaultWorkspaceId } } ?: workspaces.firstOrNull()
        val organizationId = workspace?.organizationId ?: return

        // Organizations are matched on organizationId, which the updater also uses as the
        // subscription lookup key.
        val organization = organizations.firstOrNull { it.organizationId == organizationId } ?: return
        updater.updateSubscriptionsWhenNecessary(organization)
    }
}
