/*
 * Shows a community photo in an ImageView through Coil, choosing the request model from the path:
 * local URIs are parsed, http(s) strings pass unchanged, and any other path is prefixed with the
 * shared API's base URL. The request is enqueued, so the image arrives asynchronously.
 */
package com.ralrotec.app.community

import android.net.Uri
import android.widget.ImageView

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.target.ImageViewTarget

import com.ralrotec.app.market.MarketApi

object CommunityPhotoSupport {
    @JvmField
    val communityApi = MarketApi(2)

    @JvmStatic
    fun load(imageView: ImageView, photoPath: String) {
        val cleanPath = photoPath.trim()
        // A blank or whitespace-only path clears the view and starts no request.
        if (cleanPath.isBlank()) {
            imageView.setImageDrawable(null)
            return
        }

        val imageModel: Any = when {
            cleanPath.startsWith("content://")
                || cleanPath.startsWith("file://")
                || cleanPath.startsWith("android.resource://") -> Uri.parse(cleanPath)
            // The "http" prefix also matches https; a path such as "a.jpg" instead becomes baseUrl
            // + "a.jpg", with no slash inserted.
            cleanPath.startsWith("http") -> cleanPath
            else -> communityApi.baseUrl + cleanPath
        }

        val loader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(imageModel)
            .target(ImageViewTarget(imageView))
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .networkCachePolicy(CachePolicy.ENABLED)
            .crossfade(false)
            .placeholder(0)
            .error(0)
            .fallback(0)
            .build()
        loader.enqueue(request)
    }
}
