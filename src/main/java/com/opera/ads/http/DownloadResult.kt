package com.opera.ads.http

/**
 * A response body saved into file.
 */
internal class DownloadResult
