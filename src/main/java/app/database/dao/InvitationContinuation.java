/*
 * Captures a DAO, an invitation server id and an owner flag, so that the DAO's default
 * updateInvitation can run later as a one-argument function. The argument to invoke is the
 * coroutine continuation, and the captured values are passed through unchanged.
 */
package app.database.dao;

import app.timeentry2.TimeEntryInvitation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class InvitationContinuation implements Function1<Object, Object> 
{
	public final TimeEntryInvitationDaoImpl dao;
	public final TimeEntryInvitation.ServerId invitation;
	public final boolean isOwner;
	
	public InvitationContinuation(TimeEntryInvitationDaoImpl timeEntryInvitationDaoImpl, TimeEntryInvitation.ServerId serverId, boolean z) {
		this.dao = timeEntryInvitationDaoImpl;
		this.invitation = serverId;
		this.isOwner = z;
	}

	// Delegates to the interface's default implementation with the given continuation.
	@Override
	public Object invoke(Object obj) {
		return TimeEntryInvitationDao.DefaultImpls.updateInvitation(this.dao, this.invitation, this.isOwner, (Continuation<? super Unit>) (Object) obj);
	}
}
