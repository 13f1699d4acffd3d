/*
 * Builds an ImageView that crops its image to fill its bounds, and is passed around as a Function1
 * from a Context.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.widget.ImageView

object CenterCropImageFactory : kotlin.jvm.functions.Function1<Any?, Any> {
    override fun invoke(context: Any?): Any {
        // The cast throws if context is null or not a Context.
        return ImageView(context as Context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
}
