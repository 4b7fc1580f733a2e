/*
 * Sets the view model's tickData to a TickCounter holding the current time once a second on the
 * main thread. CheckJobCoroutine wraps that endless loop as a suspend block that takes a
 * CoroutineScope.
 */
package app.clock.ui

import app.util.TickCounter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * 计时器任务
 */
suspend fun ClockFragment.checkJobCoroutine() {
    withContext(Dispatchers.Main) {
        while (true) {
            viewModel.tickData.value = TickCounter(System.currentTimeMillis())
            // The loop has no exit condition, so it ends only when the enclosing job is cancelled,
            // which delay notices.
            delay(1000)
        }
    }
}

/**
 * The coroutine block that ClockFragment launches: it runs [checkJobCoroutine].
 */
class CheckJobCoroutine(private val fragment: ClockFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.checkJobCoroutine()
}
