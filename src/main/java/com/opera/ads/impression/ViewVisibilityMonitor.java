/*
 * Polls the monitored views on the main thread. Each view's minimum visible percent and start time
 * live in weak maps, and one runnable checks them all and reschedules itself every 100 ms while
 * any view remains. The listener gets that pass's visible and hidden lists. A view is checked only
 * once its delay has passed, and removing the last view ends the polling after the next pending
 * run.
 */
package com.opera.ads.impression;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Checks the monitored views every 100 ms and reports which are visible (at least their minimum
 * share of area on screen) and which are not.
 */
public class ViewVisibilityMonitor {
    private static final long CHECK_INTERVAL_MS = 100L;

    /**
     * Weak keys let a discarded view drop out without stopMonitoring.
     */
    private final Map<View, Integer> minPercents = new WeakHashMap<>();
    private final Map<View, Long> startTimes = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect rect = new Rect();
    private final Runnable check = this::check;
    private VisibilityListener listener;

    public ViewVisibilityMonitor(Context context) {
    }

    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void startMonitoring(View view, int minVisiblePercent, Integer priority) {
        startMonitoring(view, view, minVisiblePercent, 0, priority);
    }

    /**
     * The view is checked from delayMs on.
     */
    public void startMonitoring(View view, View rootView, int minVisiblePercent, int delayMs, Integer priority) {
        minPercents.put(view, minVisiblePercent);
        // Checks skip the view until this uptime; for example, a delay of 1000 at uptime 5000
        // makes it eligible from 6000.
        startTimes.put(view, SystemClock.uptimeMillis() + delayMs);
        // Removing before posting keeps a single pending check, so adding more views doesn't start
        // more polling loops.
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void stopMonitoring(View view) {
        minPercents.remove(view);
        startTimes.remove(view);
    }

    public void stopAll() {
        minPercents.clear();
        startTimes.clear();
        handler.removeCallbacks(check);
    }

    public void stop() {
        stopAll();
        listener = null;
    }

    private boolean isVisible(View view, int minPercent) {
        if (!view.isShown() || !view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        // Compares integer products instead of dividing. A 200x100 view with a 100x100 visible
        // rect gives 1,000,000 >= 50 × 20,000 for minPercent 50, so it counts as visible; a view
        // with zero area never does.
        return area > 0 && 100L * rect.width() * rect.height() >= (long) minPercent * area;
    }

    private void check() {
        List<View> visible = new ArrayList<>();
        List<View> hidden = new ArrayList<>();
        long now = SystemClock.uptimeMillis();
        for (Map.Entry<View, Integer> entry : minPercents.entrySet()) {
            Long start = startTimes.get(entry.getKey());
            // Views whose delay hasn't passed go into neither list.
            if (start != null && start > now) continue;
            (isVisible(entry.getKey(), entry.getValue()) ? visible : hidden).add(entry.getKey());
        }
        // No callback is made on a pass with no eligible views.
        if (listener != null && (!visible.isEmpty() || !hidden.isEmpty())) {
            listener.onVisibilityChanged(visible, hidden);
        }
        if (!minPercents.isEmpty()) {
            handler.postDelayed(check, CHECK_INTERVAL_MS);
        }
    }

    /**
     * Receives the visible and the hidden views of each check.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> hiddenViews);
    }

    /**
     * A view has been visible long enough once minDurationMs have passed since it became visible.
     */
    public static class VisibilityPolicy {
        public boolean hasBeenVisibleFor(long visibleSinceMs, int minDurationMs) {
            return SystemClock.uptimeMillis() - visibleSinceMs >= minDurationMs;
        }
    }
}
