/*
 * Runs a focus/break countdown on two flip-card views. startFocusJob writes a TickCounter into
 * tomatoViewModel.tickData every second and keeps the first positive start time. The tickData
 * observer turns that start time into seconds left in the current phase and draws mm:ss. At zero
 * it plays a sound, and below zero it flips isFocusPhase, resets the timer and either cancels the
 * loop or starts a fade on the root view. A flipViewModel observer fades the cards' divider lines,
 * tapping the minute card shows the clock page, and the reset button restarts the loop.
 */
package app.clock.ui

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.clock.ViewIds
import app.clock.viewmodel.DisplayViewModel
import app.clock.viewmodel.FlipViewModel
import app.common.util.DisplayUtils
import app.util.TickCounter
import com.mad.zenflipclock.view.FlipView
import com.qb.ad.sdk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TomatoFragment : BaseFragment() {
    private val tomatoViewModel: DisplayViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            DisplayViewModel::class.java
        )
    }
    private val flipViewModel: FlipViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FlipViewModel::class.java)
    }
    /**
     * Chooses which of the two durations the tick observer counts down. In this class it is
     * toggled only when a phase's remaining time drops below zero.
     */
    @JvmField
    var isFocusPhase = true // 是否是专注时间阶段
    private var focusPlayer: MediaPlayer? = null
    private var breakPlayer: MediaPlayer? = null
    /**
     * Handle of the tick loop. startFocusJob cancels it before replacing it, so this fragment
     * never runs two loops that write tickData.
     */
    private var focusJob: Job? = null
    @JvmField
    var fadeInAnimation: AlphaAnimation? = null
    @JvmField
    var fadeOutAnimation: AlphaAnimation? = null

    override fun onStartContent() {
        // Not used
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.f_tomato, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 创建多媒体对象
        focusPlayer = MediaPlayer.create(requireContext(), R.raw.notification_1)
        breakPlayer = MediaPlayer.create(requireContext(), R.raw.notification_2)
        // These are read once, so the observer keeps these values even if the view model's
        // durations change later. They are treated as seconds, matching elapsed and the mm:ss
        // display.
        val focusDuration: Long = tomatoViewModel.focusDuration
        val breakDuration: Long = tomatoViewModel.breakDuration
        tomatoViewModel.tickData.observe(this, object : Observer<TickCounter> {
            override fun onChanged(tick: TickCounter) {
                // 执行任务
                var len = if (isFocusPhase) focusDuration else breakDuration
                val startTime = if (tick.currentValue > 0) tick.currentValue else System.currentTimeMillis() + len
                // Whole seconds since the recorded start. For example, start t0 and now t0+61500
                // ms give 61, which leaves 1439 of a 1500 s focus phase.
                val elapsed = (System.currentTimeMillis() - startTime) / 1000
                len -= elapsed
                // Caps the result at the phase length, which comes into play when startTime lies
                // in the future and elapsed is negative.
                if (len > (if (isFocusPhase) focusDuration else breakDuration)) len  = if (isFocusPhase) focusDuration else breakDuration
                // 更新视图数据
                if (len == 0L) {
                    view.findViewById<FlipView>(ViewIds.tomato_minute).updateText("00")
                    view.findViewById<FlipView>(ViewIds.tomato_second).updateText("00")
                    if (isFocusPhase) {
                        focusPlayer?.start()
                    } else {
                        breakPlayer?.start()
                        view.clearAnimation()
                    }
                } else if (len < 0) {
                    isFocusPhase = !isFocusPhase
                    tomatoViewModel.resetTimer()
                    // Entering focus cancels the tick loop, so the display stays still until
                    // startFocusJob runs again, for example from the reset button.
                    if (isFocusPhase) {
                        focusJob?.cancel()
                    } else {
                        // 创建淡入动画
                        fadeInAnimation = AlphaAnimation(0.3f, 1.0f) // 从半透明到完全不透明
                        fadeInAnimation?.duration = 3000 // 设置动画持续时间
                        fadeInAnimation?.interpolator = DecelerateInterpolator()
                        // 创建淡出动画
                        fadeOutAnimation = AlphaAnimation(1.0f, 0.3f) // 从完全不透明到半透明
                        fadeOutAnimation?.duration = 3000 // 设置动画持续时间
                        fadeOutAnimation?.interpolator = DecelerateInterpolator()
                        // 轮询闪烁
                        fadeInAnimation?.setAnimationListener(FadeInEndListener(this@TomatoFragment, view))
                        fadeOutAnimation?.setAnimationListener(FadeOutEndListener(this@TomatoFragment, view))
                        // Only the fade-out starts here. Any fade-in that follows is left to the
                        // listeners set just above, which receive this fragment and the root view.
                        view.startAnimation(fadeOutAnimation)
                    }
                } else {
                    // Splits the seconds left into minutes and seconds. For example, 1439 gives
                    // "23" and "59".
                    view.findViewById<FlipView>(ViewIds.tomato_minute)
                        .updateText(String.format("%02d", len / 60))
                    view.findViewById<FlipView>(ViewIds.tomato_second)
                        .updateText(String.format("%02d", len % 60))
                }
            }
        })
        flipViewModel.hideLine.observe(this, HideLineObserver(view))
        // 初始化翻页时钟样式
        view.findViewById<FlipView>(ViewIds.tomato_minute).setBgRadius(DisplayUtils.dpToPx(12))
        view.findViewById<FlipView>(ViewIds.tomato_minute).setTextSizePercent(.8f)
        view.findViewById<FlipView>(ViewIds.tomato_second).setBgRadius(DisplayUtils.dpToPx(12))
        view.findViewById<FlipView>(ViewIds.tomato_second).setTextSizePercent(.8f)
        view.findViewById<FlipView>(ViewIds.tomato_minute).setOnClickListener {
            // Stops the tick loop first: a tick during the exit flip would record a start after the
            // clock page's reset, and the next tomato page would count from it.
            focusJob?.cancel()
            (parentFragment as FlipNavigator).showClockPage()
        }

        view.findViewById<ImageView>(ViewIds.reset_tomato).apply {
            setOnClickListener {
                // Reset clears the timer and stops any animation on the button itself. It then
                // starts a new tick loop, which first cancels the old one.
                tomatoViewModel.resetTimer()
                it.clearAnimation()
                startFocusJob()
            }
        }
        startFocusJob()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the two players created in onViewCreated. A recreated view makes new ones.
        focusPlayer?.release()
        breakPlayer?.release()
    }

    private fun startFocusJob() {
        // 计时器任务
        focusJob?.cancel()
        // Scoped to the fragment's lifecycleScope, the loop is cancelled when the fragment is
        // destroyed and is suspended while the lifecycle is below CREATED.
        focusJob = lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.Main) {
                while (true) {
                    // Keeps the start time already in tickData and stamps the current time only
                    // when none is positive. Writing a new TickCounter every second is what makes
                    // the observer recompute the display.
                    tomatoViewModel.tickData.value = TickCounter((tomatoViewModel.tickData.value?.currentValue ?: 0L).let { if (it > 0) it else System.currentTimeMillis() })
                    delay(1000)
                }
            }
        }
    }

    /**
     * Applies flipViewModel.hideLine to the divider line of both cards. The ?. skips a card that
     * the view does not contain.
     */
    private class HideLineObserver(private val view: View) : Observer<Boolean> {
        override fun onChanged(hideLine: Boolean) {
            view.findViewById<FlipView>(ViewIds.tomato_minute)?.fadeLineView(hideLine)
            view.findViewById<FlipView>(ViewIds.tomato_second)?.fadeLineView(hideLine)
        }
    }
}
