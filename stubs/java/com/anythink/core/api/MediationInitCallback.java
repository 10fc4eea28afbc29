// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.core.api;

public interface MediationInitCallback {
    void onSuccess();
}
