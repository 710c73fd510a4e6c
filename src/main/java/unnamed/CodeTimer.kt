package unnamed

import android.os.CountDownTimer
import android.widget.TextView

/** The send-code button counts down [seconds] after a code is sent and is usable again at the end. */
class CodeTimer(private val view: TextView, seconds: Int) : CountDownTimer(seconds * 1000L, 1000L) {
    private val label = view.text

    override fun onTick(millisUntilFinished: Long) {
        view.isEnabled = false
        view.text = "${(millisUntilFinished + 999) / 1000}s"
    }

    override fun onFinish() {
        view.isEnabled = true
        view.text = label
    }
}
