/*
 * Builds an ImageView that crops its image to fill its bounds, and is passed around as a Function1
 * from a Context.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.widget.ImageView

object CenterCropImageFactory : kotlin.jvm.functions.Function1<Any?, Any> {
    override fun invoke(param1: Any?): Any {
        // The cast throws if param1 is null or not a Context.
        val ctx = param1 as Context
        return ImageView(ctx).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}
