package app.upload

/**
 * A representation of a grouping of sessions that belong to a single account to be uploaded.
 */
internal data class UserToUpload(
    /** The environment ID for the sessions. */
    val environmentId: String,

    /** The User ID associated with the User. */
    val userId: String,

    /** The User ID that the user identifies as. */
    val identity: String?,

    /** Whether we need to send an initial upload event for this user. */
    val needsInitialUpload: Boolean,

    /** Whether we need to send an identify event for this user. */
    val needsIdentityUpload: Boolean,

    /** The user properties pending being sent in an identity event. */
    val pendingUserProperties: Map<String, String>,

    /** The list of session IDs that we need to upload for the User. */
    val sessionIds: List<String>,
)
