@file:JvmName("OpenUpdateLink")

package coil.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an update's download link in the app that handles it (a browser downloads the package). */
fun openUpdateLink(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
