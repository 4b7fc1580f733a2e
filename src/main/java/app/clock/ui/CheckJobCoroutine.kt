package app.clock.ui

import app.util.TickCounter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 计时器任务
 */
suspend fun ClockFragment.checkJobCoroutine() {
    // Loops until the caller's coroutine is cancelled; LiveData values are set on Main.
    withContext(Dispatchers.Main) {
        while (true) {
            viewModel.tickData.value = TickCounter(System.currentTimeMillis())
            delay(1000)
        }
    }
}
