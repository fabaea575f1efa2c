/*
 * Turns touches into a tap or a held, repeating count. startHold creates a single-thread scheduled
 * executor that runs a HoldRepeatRunnable first at the platform long-press timeout and then every
 * REPEAT_MS. stopHold clears holding and ends that executor. The package-visible fields (listener,
 * clickCount, maxCount, holding, handler) are shared with the helper listeners and the Handler
 * callback.
 */
package app.order.ui.uikit;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Image button with two gestures: a tap, and a hold that ticks a count up (every REPEAT_MS after
 * the long-press delay, at most maxCount times) and reports the count when released.
 */
public class HoldClickImage extends ImageView {

    public interface OnHoldClickListener {
        void onClick();

        void onHoldTick(int count);

        void onHoldEnd(int count);
    }

    /**
     * The first run comes at the long-press timeout; later runs follow 200, 400, 600 ms after it.
     */
    static final long REPEAT_MS = 200;

    OnHoldClickListener holdClickListener;
    int clickCount;
    int maxCount = 10;
    boolean holding;
    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the view, so its
     * messages are handled on that thread.
     */
    final Handler handler = new Handler(new HoldRepeatCallback(this));
    private ScheduledExecutorService repeater;

    public HoldClickImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called before either gesture works; the constructor sets no listeners.
     */
    public void initClickListener() {
        setOnClickListener(new HoldClickListener(this));
        setOnTouchListener(new HoldTouchListener(this));
    }

    public void setHoldClickListener(OnHoldClickListener listener) {
        holdClickListener = listener;
    }

    void startHold() {
        // Shutting down any earlier executor first keeps at most one schedule alive, so a second
        // startHold does not double the tick rate.
        stopRepeater();
        repeater = Executors.newSingleThreadScheduledExecutor();
        repeater.scheduleAtFixedRate(new HoldRepeatRunnable(this), ViewConfiguration.getLongPressTimeout(), REPEAT_MS, TimeUnit.MILLISECONDS);
    }

    void stopHold() {
        holding = false;
        stopRepeater();
    }

    private void stopRepeater() {
        if (repeater != null)
            repeater.shutdownNow();
        repeater = null;
    }
}
