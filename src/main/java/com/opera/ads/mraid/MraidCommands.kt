package com.opera.ads.mraid

import android.net.Uri

internal object MraidCommands {

    // Supported commands mapped to the parameters each one requires; null means none are required
    private val SUPPORTED_COMMANDS: Map<String, Set<String>?> =
        mapOf<String, Set<String>?>(
            "close" to null,
            "createCalendarEvent" to setOf("eventJSON"),
            "expand" to null,
            "open" to null,
            "playVideo" to setOf("url"),
            "resize" to null,
            "setOrientationProperties" to setOf("allowOrientationChange", "forceOrientation"),
            "setResizeProperties" to setOf(
                "width",
                "height",
                "offsetX",
                "offsetY",
                "customClosePosition",
                "allowOffscreen"
            ),
            "storePicture" to setOf("url"),
            "useCustomClose" to setOf("useCustomClose"),

            "blockAd" to null,
            "enableBackButton" to null,
            "openPrivacy" to setOf("url"),
            "reportEvent" to setOf("evt"),
            "rewardGranted" to null,
        )

    fun parseCommandUrl(commandUrl: Uri): Pair<String, Map<String, String?>>? {
        LogDebug(null, "parseCommandUrl $commandUrl")
        // A non-hierarchical URI, another scheme or an empty host gives null with no warning; only
        // unknown commands and missing parameters are logged.
        return commandUrl.takeIf { it.isHierarchical && "mraid" == it.scheme }
            ?.host
            ?.takeIf { it.isNotEmpty() }
            ?.let { it.takeIf { isSupportedCommand(it) } ?: run {
                LogWarn(null, "command $it is unknown")
                return null
            } }
            ?.let { cmd ->
                val params = mutableMapOf<String, String?>()
                commandUrl.queryParameterNames.forEach { param ->
                    try { params[param] = commandUrl.getQueryParameter(param) ?: "" } catch (e: Exception) { /* explicitly ignored */ }
                }
                cmd to params
            }
            ?.let { it.takeIf { hasRequiredParams(it.first, it.second) } ?: run {
                LogWarn(null, "command URL $commandUrl is missing parameters")
                return null
            } }
    }

    fun isSupportedCommand(command: String): Boolean = SUPPORTED_COMMANDS.containsKey(command)
    /**
     * Commands mapped to null need no parameters, so they always pass. Extra parameters are never
     * rejected.
     */
    fun hasRequiredParams(command: String, params: Map<String, String?>) =
        SUPPORTED_COMMANDS[command]?.let { params.keys.containsAll(it) } ?: true
}
