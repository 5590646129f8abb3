/*
 * Maps network and domain objects into database entities: a subscription response tied to a given
 * organization, and new time entries built from a create DTO or from a draft. Both time entry
 * mappers go through DatabaseTimeEntry.create with the same fields and differ only in the duration
 * they pass.
 */
package app.mapper

import app.model.DatabaseOrganizationSubscription
import app.model.DatabaseSubscriptionPeriod
import app.model.DatabaseTimeEntry
import api.dto.CreateTimeEntryDTO
import app.timeentry2.Organization
import app.timeentry2.TimeEntryDraft
import com.weltera.api.network.models.organization.OrganizationSubscriptionResponse

/**
 * The organization id comes from the passed organization, not from the response, and a null
 * subscription period stays null.
 */
fun OrganizationSubscriptionResponse.toSubscriptionModel(org: Organization) =
    DatabaseOrganizationSubscription(
        organizationId = org.id,
        pricingPlanId = pricingPlanId,
        lastPricingPlanId = lastPricingPlanId,
        nextPaymentDate = nextPaymentDate,
        subscriptionPeriod = subscriptionPeriod?.run {
            // Positional arguments, so their order must match the DatabaseSubscriptionPeriod
            // constructor.
            DatabaseSubscriptionPeriod(
                subscriptionPeriodId,
                subscriptionId,
                userCount,
                trial
            )
        },
        trialAvailable = trialAvailable
    )

/**
 * Copies each DTO field as it is, passing isPomodoro as the pomodoro argument.
 */
fun CreateTimeEntryDTO.toTimeEntryEntity() =
    DatabaseTimeEntry.create(
        description = description,
        startTime = startTime,
        duration = duration,
        billable = billable,
        workspaceId = workspaceId,
        projectId = projectId,
        taskId = taskId,
        tagIds = tagIds,
        sharedWith = sharedWith,
        pomodoro = isPomodoro
    )

fun TimeEntryDraft.toTimeEntryFromDraft(
): DatabaseTimeEntry {
    // Unlike toTimeEntryEntity, the duration passed to create is always null here; every other
    // field is copied from the draft.
    return DatabaseTimeEntry.create(
        description = description,
        startTime = startTime,
        duration = null,
        billable = billable,
        workspaceId = workspaceId,
        projectId = projectId,
        taskId = taskId,
        tagIds = tagIds,
        sharedWith = sharedWith,
        pomodoro = isPomodoro
    )
}
