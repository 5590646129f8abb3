/*
 * Captures an account-deletion request as a suspend lambda; each invoke calls the client's
 * delete-account API with the same stored arguments.
 */
package api.error

class DeleteAccountContinuation(
    private val client: ClientDaoImpl,
    private val str: String,
    private val trackingId: Int,
    private val reasons: ArrayList<Int>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        client.deleteAccountApiClient.deleteAccount(
            str = str,
            trackingId = trackingId,
            reasons = reasons
        )
    }
}
