package com.opera.ads.util;

public final class ElapsedTimer extends ElapsedClock {

    public long startTime;
    public long endTime;

    /**
     * Stays zero until recordTime has run twice, because the first call sets start and end to the
     * same time.
     */
    public final synchronized long getElapsedTime() {
        long startTime;
        startTime = this.startTime;
        long endTime = this.endTime;
        return endTime - startTime;
    }

    // The first call fixes the start time; every call moves the end time.
    public final synchronized ElapsedTimer recordTime() {
        long time;
        time = super.elapsedRealtime();
        // Zero means no start time has been set, so only the first call sets it.
        if (0L == this.startTime) {
            this.startTime = time;
        }

        this.endTime = time;
        return (ElapsedTimer) this;
    }
}
