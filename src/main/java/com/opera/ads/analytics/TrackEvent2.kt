/*
 * Defines analytics events that turn themselves into JSON once, on first use, and are logged by
 * passing a TrackEvent wrapper to AdEventDispatcher. Each instance records its creation time when
 * built. Its name, timestamp and cached values are transient, so they stay out of the JSON, and
 * the companion's Json drops the type discriminator. WebViewVmEvent replaces that output with a
 * flat object built from its string map, where a letter prefix on a key turns the value into a
 * boolean or a number. Companion create trims the name first and returns null when it is blank.
 */
package com.opera.ads.analytics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer

@Serializable
@SerialName("com.opera.ads.internal.analytics.TrackEventImpl")
internal sealed class TrackEvent2(@Transient val eventName: String = "") {
    @Transient
    val createdAt: Long = System.currentTimeMillis()

    @OptIn(InternalSerializationApi::class)
    @Transient
    private val jsonLazy = lazy {
        val json = TrackEvent2.json
        runCatching { json.encodeToString(serializer(), this) }.recoverCatching {
            // A subclass the sealed serializer can't handle fails with SerializationException;
            // fall back to the serializer of its own class.
            if (it is SerializationException) json.encodeToString(javaClass.kotlin.serializer(), this) else throw it
        }
    }
    /**
     * Built once, so repeated log calls all dispatch the same TrackEvent object.
     */
    val sink: TrackEvent by lazy { TrackEvent(this) }

    constructor(eventType: EventType) : this(eventType.eventName)

    fun isVmEvent(): Boolean = this is WebViewVmEvent

    fun log(flush: Boolean? = null) {
        AdEventDispatcher.dispatch(sink, flush)
    }

    open fun toJson(): Result<String?> {
        return jsonLazy.value
    }

    @Serializable
    @SerialName("com.opera.ads.internal.analytics.TrackEventImpl.WebViewVmEventImpl")
    class WebViewVmEvent(
        @Transient val vmEventName: String = "", @Transient val vmEventData: Map<String, String>? = null
    ) : TrackEvent2("wvvm_${vmEventName.removePrefix("wvvm_")}") {

        @Transient
        private val dataJsonLazy = lazy {
            runCatching {
                // Trims keys and values and drops pairs with an empty side. A null map, or one
                // left empty, gives a successful null instead of "{}". If two keys end up the same
                // after trimming or prefix removal, associate keeps the last one.
                vmEventData?.map { it.key.trim() to it.value.trim() }?.filter {
                    it.first.isNotEmpty() && it.second.isNotEmpty()
                }?.map {
                    decodePrimitivePair(it)
                }?.associate {
                    it.first to it.second
                }?.takeIf { it.isNotEmpty() }?.let {
                    val json = AdEventCache.json
                    val serializer: KSerializer<Map<String, JsonPrimitive>> =
                        MapSerializer(String.serializer(), JsonPrimitive.serializer())
                    json.encodeToString(serializer, it)
                }
            }
        }

        override fun toJson(): Result<String?> {
            return dataJsonLazy.value
        }

        companion object {
            private fun decodePrimitivePair(pair: Pair<String, String>): Pair<String, JsonPrimitive> {
                val name = pair.first
                val value = pair.second
                // For ("i.count", "3") the result is "count": 3. If parsing fails, as with
                // ("b.ok", "yes"), or the letter is not known, the key stays "b.ok" and the value
                // stays a string.
                if (name.length > 2 && name[1] == '.') {
                    val decoded = runCatching {
                        when (name[0]) {
                            'b' /*bool*/ -> name.substring(2) to JsonPrimitive(value.toBooleanStrict())

                            'i' /*int*/ -> name.substring(2) to JsonPrimitive(value.toInt())

                            'l' /*long*/ -> name.substring(2) to JsonPrimitive(value.toLong())

                            'f' /*float*/ -> name.substring(2) to JsonPrimitive(value.toFloat())

                            'd' /*double*/ -> name.substring(2) to JsonPrimitive(value.toDouble())

                            else -> null
                        }
                    }.getOrNull()
                    if (decoded != null) {
                        return decoded
                    }
                }
                return name to JsonPrimitive(value)
            }
        }
    }

    /**
     * Marked final so subclasses cannot override it; it keeps Any's class-name and hash form.
     */
    final override fun toString(): String {
        return super.toString()
    }

    companion object {
        /**
         * Copies every AdEventCache.json setting and changes only the discriminator mode.
         */
        val json: Json = Json(AdEventCache.json) {
            classDiscriminatorMode = ClassDiscriminatorMode.NONE
        }

        fun create(vmEventName: String, map: Map<String, String>?): TrackEvent2? {
            val eventName = vmEventName.trim()
            return eventName.takeIf { it.isNotEmpty() }?.let { WebViewVmEvent(it, map) }
        }
    }
}
