package com.opera.ads.util

import com.opera.ads.cache.CachedFile
import com.opera.ads.data.AdData

/**
 * Receives a file once it is downloaded or copied into place, or the failure.
 */
internal typealias AdCallback = (Result<CachedFile>) -> Unit

/**
 * Receives the parsed ad response and the HTTP status (0 when no response arrived).
 */
internal typealias AdRequestListener = (Result<AdData>, Int) -> Unit
