/*
 * Hears the outcome of SDK initialization: success, or the error that stopped it.
 */
package com.opera.ads.initialization

import com.opera.ads.AdError

interface OnSdkInitCompleteListener {
    fun onSuccess()

    fun onError(error: AdError)
}
