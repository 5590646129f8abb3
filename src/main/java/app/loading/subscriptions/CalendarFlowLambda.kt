package app.loading.subscriptions

import app.timeentry2.Calendar
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.withContext
import timber.log.Timber

class CalendarFlowLambda(
    private val provider: CalendarProvider
) : suspend (ProducerScope<List<Calendar>>) -> Unit {

    override suspend fun invoke(emitter: ProducerScope<List<Calendar>>) {

        // A conflated channel keeps at most one pending signal, so bursts of changes trigger a
        // single query.
        with(Channel<Unit>(Channel.CONFLATED)) {
            val changeObserver = ChangeObserver { trySend(Unit) }

            // 처음 한 번은 바로 조회하도록 신호를 넣어 둔다.
            send(Unit)

            // Captured before switching to io so results are sent from the producer's own context.
            val context = emitter.coroutineContext

            withContext(provider.dispatcherProvider.io) {
                try {
                    // registerContentObserver 이 메서드는 contentUri가 변경될 때마다 ContentObserver로 정보를 전달한다.
                    provider.contentResolver.registerContentObserver(provider.contentUri, true, changeObserver)
                    // 채널을 for 루프로 순회하면, 채널에 signal 이 감지될 때마다 채널 내 데이터를 가져온다.
                    // 즉, 채널로 데이터가 전달될 때마다 changeObserver의 signal이 수신됨을 의미함
                    for (signal in this@with) {

                        // The query runs on the io dispatcher because it hits the content
                        // resolver.
                        val calendars = provider.queryCalendars()

                        withContext(context) {
                            //send 채널로부터 데이터를 받자 주어진 데이터를 emit한다.
                            emitter.send(calendars)
                        }
                    }
                } catch (e: Exception) {
                    // Errors end the loop and are only logged; the producer is not failed with
                    // them.
                    Timber.tag("CalendarProvider").e(e)
                } finally {
                    // Runs on cancellation too, so the observer never outlives the collection.
                    provider.contentResolver.unregisterContentObserver(changeObserver)
                }
            }
        }
    }
}
