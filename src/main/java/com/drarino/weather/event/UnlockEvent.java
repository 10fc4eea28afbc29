/*
 * Carries one mutable unlock flag, false until setUnlock is called.
 */
package com.drarino.weather.event;

public class UnlockEvent {

    private boolean isUnlock;

    public boolean isUnlock() {
        return isUnlock;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }
}
