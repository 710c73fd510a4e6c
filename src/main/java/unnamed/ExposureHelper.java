package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells once per position which items of a list stayed on screen for the delay.
 */
public class ExposureHelper {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Integer> reported = new HashSet<>();
    private long delay;
    private RecyclerView recyclerView;
    private ExposureListener listener;
    private final Runnable check = this::report;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void bind(RecyclerView recyclerView, ExposureListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(check);
        handler.postDelayed(check, delay);
    }

    public void stop() {
        handler.removeCallbacks(check);
    }

    private void report() {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        for (int i = lm.findFirstCompletelyVisibleItemPosition(); i >= 0 && i <= lm.findLastCompletelyVisibleItemPosition(); i++) {
            if (reported.add(i)) {
                listener.onExposed(i);
            }
        }
    }

    public interface ExposureListener {
        void onExposed(int position);
    }
}
