package com.opera.ads.http

import java.io.File

/**
 * A response body saved into file.
 */
internal class DownloadResult(val file: File, val length: Long)
