/*
 * Extension functions convert between dp and physical pixels using the display metrics of a
 * Resources or Context; the Float versions do the math and the Int versions round to the nearest
 * whole number.
 */
package com.opera.ads.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

fun Resources.dpToPxFloat(dp: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    displayMetrics
)

fun Resources.pxToDpFloat(px: Float): Float = px / dpToPxFloat(1f)

fun Resources.dpToPx(dp: Float): Int = dpToPxFloat(dp).roundToInt()
fun Resources.pxToDp(px: Float): Int = pxToDpFloat(px).roundToInt()


fun Context.dpToPx(dp: Float): Int = resources.dpToPx(dp)
fun Context.dpToPx(dp: Int): Int = dpToPx(dp.toFloat())
fun Context.pxToDp(px: Float): Int = resources.pxToDp(px)
fun Context.pxToDp(px: Int): Int = pxToDp(px.toFloat())
