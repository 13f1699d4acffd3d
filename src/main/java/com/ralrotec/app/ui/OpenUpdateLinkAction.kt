/*
 * Holds a release and a context so a no-argument callback can pass its download URL to
 * openUpdateLink.
 */
package com.ralrotec.app.ui

import android.content.Context
import coil.util.openUpdateLink
import com.ralrotec.app.update.AppUpdate

class OpenUpdateLinkAction
    (
    private val context: Context,
    private val release: AppUpdate.Release,
) : Function0<Unit> {

    override fun invoke() {
        openUpdateLink(
            context,
            release.downloadUrl
        )
    }
}
