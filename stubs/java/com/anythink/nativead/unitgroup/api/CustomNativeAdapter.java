// Stand-in for the TopOn (AnyThink) SDK: only what this app calls; no ad network is reached.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdInternalAdapter;

/** Reports each loaded ad as a CustomNativeAd through mLoadListener.onAdCacheLoaded. */
public abstract class CustomNativeAdapter extends ATBaseAdInternalAdapter {
}
