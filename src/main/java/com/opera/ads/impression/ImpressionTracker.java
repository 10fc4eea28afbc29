package com.opera.ads.impression;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks views and reports an impression to each view's rule once the view
 * has been visible long enough.
 */
public class ImpressionTracker {
    /**
     * The default constructor uses WeakHashMaps, so a view the app drops can be collected even
     * without forgetView.
     */
    public final Map viewRules;
    public final Map visibleEntries;
    public final Map hiddenEntries;
    public final ViewVisibilityMonitor.VisibilityPolicy policy;
    public final ViewVisibilityMonitor monitor;
    public ViewVisibilityMonitor.VisibilityListener listener;
    public final Handler handler;
    public final VisibilityPoller poller;

    public ImpressionTracker(Context context) {
        this(
                new WeakHashMap(),
                new WeakHashMap(),
                new WeakHashMap(),
                new ViewVisibilityMonitor.VisibilityPolicy(),
                new ViewVisibilityMonitor(context),
                new Handler(Looper.getMainLooper())
        );
    }

    /**
     * Constructs an ImpressionTracker.
     *
     * @param viewRules      maps Views to associated rules.
     * @param visibleEntries maps Views to visible TrackedEntry.
     * @param hiddenEntries  maps Views to hidden TrackedEntry.
     * @param policy         decides whether a view has been visible long enough.
     * @param monitor        the monitor.
     * @param handler        the Handler that schedules polling for onImpression and
     *                       onViewDetached callbacks.
     */
    public ImpressionTracker(Map viewRules, Map visibleEntries, Map hiddenEntries,
                             ViewVisibilityMonitor.VisibilityPolicy policy, ViewVisibilityMonitor monitor,
                             Handler handler) {
        this.viewRules = viewRules;
        this.visibleEntries = visibleEntries;
        this.hiddenEntries = hiddenEntries;
        this.policy = policy;
        this.monitor = monitor;
        // An existing entry is replaced only when the view's rule has changed, so a view that
        // stays visible keeps its timing state.
        this.listener = (visibleViews, hiddenViews) -> {
            // Process visibility changes
            for (View view : visibleViews) {
                ImpressionRule viewRule = (ImpressionRule) this.viewRules.get(view);
                // A reported view with no rule has been untracked, so it is also removed from the
                // monitor.
                if (viewRule == null) {
                    forgetView(view);
                } else {
                    TrackedEntry entry = (TrackedEntry) visibleEntries.get(view);
                    if (entry == null || !viewRule.equals(entry.rule)) {
                        visibleEntries.put(view, new TrackedEntry(viewRule));
                    }
                }
            }

            for (View view : hiddenViews) {
                ImpressionRule viewRule = (ImpressionRule) this.viewRules.get(view);
                if (viewRule == null) {
                    forgetView(view);
                } else {
                    TrackedEntry entry = (TrackedEntry) hiddenEntries.get(view);
                    if (entry == null || !viewRule.equals(entry.rule)) {
                        hiddenEntries.put(view, new TrackedEntry(viewRule));
                    }
                }
            }

            // Removals run after both loops. A view listed as both visible and hidden ends up in
            // neither map.
            for (View hiddenView : hiddenViews) {
                // no longer visible
                visibleEntries.remove(hiddenView);
            }

            for (View visibleView : visibleViews) {
                hiddenEntries.remove(visibleView);
            }

            schedulePoll();  // Schedule callbacks if not already scheduled
        };
        this.monitor.setListener(this.listener);
        this.handler = handler;
        poller = new VisibilityPoller();
    }

    /**
     * Stops polling, clears all tracking data, stops the visibility monitor and drops the listener
     */
    public void stop() {
        // Unlike clear(), this also stops the monitor itself.
        clear();
        monitor.stop();
        listener = null;
    }

    public final void schedulePoll() {
        // A posted Runnable is a message with what 0, so this is true while a poll is pending.
        // clear() cancels it the same way.
        if (handler.hasMessages(0)) {
            return;  // Already scheduled
        }
        handler.postDelayed(poller, 250L);  // Poll every 250ms
    }

    /**
     * Starts tracking a view
     *
     * @param view the view to track
     * @param rule the rule to evaluate for the target view
     */
    public void track(View view, ImpressionRule rule) {
        // Matched by identity: the same rule instance is a no-op, while a different rule restarts
        // tracking from scratch.
        if (viewRules.get(view) == rule) return;  // Already tracked

        forgetView(view);  // Remove from existing tracking if tracked before
        viewRules.put(view, rule);  // Add a view with the corresponding rule to the tracked
        // views map
        if (rule.getDelayMs() > 0) {
            monitor.startMonitoring(
                    view,
                    view,
                    rule.getMinVisiblePercent(),
                    rule.getDelayMs(),
                    rule.getPriority()
            );
        } else {
            monitor.startMonitoring(view, rule.getMinVisiblePercent(), rule.getPriority());
        }
    }

    /**
     * Removes all content from the ImpressionTracker
     */
    public void clear() {
        // The listener stays attached, so track() can be used again after clear().
        viewRules.clear();
        visibleEntries.clear();
        hiddenEntries.clear();
        monitor.stopAll();
        handler.removeMessages(0);
    }

    /**
     * Cleans all data about a view
     *
     * @param view the view to clean up the associated data
     */
    public final void forgetView(View view) {
        viewRules.remove(view);
        visibleEntries.remove(view);
        hiddenEntries.remove(view);
        monitor.stopMonitoring(view);
    }

    /**
     * A timed runnable that checks visibility state and fires impressions/callbacks
     */
    public class VisibilityPoller implements Runnable {
        public final List pendingImpressions;

        public VisibilityPoller() {
            pendingImpressions = new ArrayList<>();
        }

        @Override
        public void run() {
            // Recheck visible entries for impression
            for (Map.Entry entry : (Set<Map.Entry>) visibleEntries.entrySet()) {
                View view = (View) entry.getKey();
                TrackedEntry te = (TrackedEntry) entry.getValue();
                if (policy.hasBeenVisibleFor(te.visibleSinceMs, ((ImpressionRule) te.rule).getMinDurationMs())) {
                    ((ImpressionRule) te.rule).onImpression(view);
                    pendingImpressions.add(view);
                }
            }

            // Notify the rules of hidden views
            for (Map.Entry entry : (Set<Map.Entry>) hiddenEntries.entrySet()) {
                View view = (View) entry.getKey();
                TrackedEntry te = (TrackedEntry) entry.getValue();
                ((ImpressionRule) te.rule).onViewDetached(view);
            }
            hiddenEntries.clear();

            for (View view : (List<View>) pendingImpressions) {
                forgetView(view);
            }

            pendingImpressions.clear();

            // Polling stops when nothing is tracked, and the next visibility change schedules it
            // again.
            if (!visibleEntries.isEmpty() || !hiddenEntries.isEmpty()) {
                schedulePoll();  // Schedule another poll
            }
        }
    }
}
