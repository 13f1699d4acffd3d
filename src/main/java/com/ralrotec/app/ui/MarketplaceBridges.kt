@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package com.ralrotec.app.ui

import android.widget.ImageView
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.window.Dialog
import com.ralrotec.app.data.MarketplaceAdEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The compiled names RalroTecRoot5Content (the bottom bar, the ad's status panel and its favourite button) calls.

/** A status button's label (kinds 16 and 17: the filled and the outlined button). */
class `CommunityScreenKt$CommunityScreen$12$1$9$2`(
    private val label: String,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        composeWith(composer) { CommunityScreenLabel(label)(scope as RowScope) }
}

/** A status button's click: AuthGateLambda6 (kind 6 saves the ad with the chosen status). */
fun `AuthGateKt$$ExternalSyntheticLambda6`(arg0: Any?, arg1: Any?, arg2: Any?, classId: Int) = AuthGateLambda6(arg0, arg1, arg2, classId)

/** The panel's "Редактировать объявление" (0) and "Удалить объявление" (1): the ad goes into the editor's or the
 *  delete confirmation's state. */
class `MarketplaceScreenKt$MarketplaceScreen$16$1$12$$ExternalSyntheticLambda2`(
    private val ad: MarketplaceAdEntity,
    private val state: MutableState<*>?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() = MarketplaceAdSelector(ad, state.uncheckedAs())
}

/** Items and labels of the compiled screens; kind 12 is the ad's favourite button, over the set of favourite ids. */
class `ServicesScreenKt$ServicesScreen$7$1$1`(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer) {
        when (kind) {
            12 -> {
                val ad = first as MarketplaceAdEntity?
                val favoriteIds = (second as State<*>).value as Set<*>
                Text(if (ad != null && ad.id in favoriteIds) "Убрать из избранного" else "В избранное")
            }
            16 -> DiagnosticsSummaryItem(first as List<*>, second as List<*>)
            1 -> CommunitySectionChips(first, second)
            else -> Unit
        }
    }
}

/** emit as its compiled state machine calls it: the value and the continuation to resume. */
internal fun MappingCollector<*>.emit(value: Any?, continuation: Continuation<Any?>): Any? {
    val block: suspend () -> Any? = { emit(value) }
    return block.startCoroutineUninterceptedOrReturn(continuation)
}

/** The pinch-zoom photo viewer (PhotoViewerContent) in a dialog, zoom and pan kept while it is open. */
@Composable
internal fun PhotoViewerHost(photo: String, onDismiss: () -> Unit, load: (ImageView, String) -> Unit) {
    val zoomScale = remember(photo) { mutableFloatStateOf(1f) }
    val zoomOffset = remember(photo) { mutableStateOf(Offset.Zero) }
    Dialog(onDismissRequest = onDismiss) { PhotoViewerContent(photo, zoomScale, zoomOffset, onDismiss, load) }
}
