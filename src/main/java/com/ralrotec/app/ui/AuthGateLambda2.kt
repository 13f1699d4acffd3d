/*
 * Implements a one-argument function whose `kind` chooses a conversion. The conversions are OBD
 * byte decoding, id or key selectors for lists, navigation-option setters, string trim and blank
 * checks, and an `ImageView` factory. The caller must pass the argument type that the chosen kind
 * casts to, or the call throws ClassCastException. The decoding kinds return null whenever the
 * `ObdParameters` parser returns null.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.widget.ImageView
import androidx.navigation.NavOptionsBuilder
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.KnowledgeCaseEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.market.MarketplaceReport
import com.ralrotec.app.obd.ElmViewModel
import com.ralrotec.app.obd.ObdParameter
import com.ralrotec.app.obd.ObdParameters

class AuthGateLambda2(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds 0 and 8 only check the argument's type and return Unit, so they act as no-op
        // callbacks.
        0 -> {
            p1 as Boolean
            Unit
        }
        1 -> {
            // A byte centred on 128 becomes a signed percentage: 128 gives 0.0, 0 gives -100.0 and
            // 255 gives about 99.2.
            ObdParameters.parseSingleByte(p1 as List<Int>)?.let { (it - 128) * 100.0 / 128.0 }
        }
        2 -> {
            ObdParameters.parseTwoByteValue(p1 as List<Int>)
        }
        3 -> {
            ObdParameters.parseSingleByte(p1 as List<Int>)
        }
        4 -> {
            // This subtracts an offset of 40, so raw 0 gives -40 and raw 130 gives 90. Kind 5 does
            // the same.
            ObdParameters.parseSingleByte(p1 as List<Int>)?.let { it - 40 }
        }
        5 -> {
            ObdParameters.parseSingleByte(p1 as List<Int>)?.let { it - 40 }
        }
        6 -> {
            // This scales a byte to 0–100: 255 gives 100.0 and 128 gives about 50.2. Kind 7 does
            // the same.
            ObdParameters.parseSingleByte(p1 as List<Int>)?.let { it * 100.0 / 255.0 }
        }
        7 -> {
            ObdParameters.parseSingleByte(p1 as List<Int>)?.let { it * 100.0 / 255.0 }
        }
        8 -> {
            p1 as String
            Unit
        }
        9 -> {
            (p1 as CommunityPostEntity).id
        }
        10 -> {
            (p1 as CommunityReplyEntity).id
        }
        11 -> {
            (p1 as VehicleEntity).id
        }
        12 -> {
            (p1 as KnowledgeCaseEntity).id
        }
        13 -> {
            (p1 as ObdParameter).pid
        }
        14 -> {
            p1 as String
        }
        15 -> {
            (p1 as ElmViewModel.PairedAdapter).address
        }
        16 -> {
            // The Float is widened to Double because `format` is called with a Double.
            ObdParameters.rpm.format((p1 as Float).toDouble())
        }
        17 -> {
            ObdParameters.coolant.format((p1 as Float).toDouble())
        }
        18 -> {
            (p1 as VehicleEntity).id
        }
        // Kinds 19 and 20 set `launchSingleTop`, so navigating to a destination already on top
        // does not stack a second copy.
        19 -> {
            (p1 as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        20 -> {
            (p1 as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        21 -> {
            (p1 as String).trim()
        }
        22 -> {
            (p1 as String).isNotBlank()
        }
        23 -> {
            (p1 as String).trim()
        }
        24 -> {
            (p1 as String).isNotBlank()
        }
        25 -> {
            // The key joins the ad id and the pair's second element, for example id 7 and "x" give
            // "7_x".
            val (listing, _) = p1 as Triple<Pair<MarketplaceAdEntity, *>, *, *>
            "${listing.first.id}_${listing.second}"
        }
        // The "report-" prefix keeps report keys distinct from bare numeric ids.
        26 -> {
            "report-${(p1 as MarketplaceReport).id}"
        }
        27 -> {
            (p1 as MarketplaceAdEntity).id
        }
        28 -> {
            (p1 as MarketplaceMessageEntity).id
        }
        else -> {
            // Any kind other than 0 to 28 treats the argument as a Context and builds a
            // centre-cropped `ImageView`.
            ImageView(p1 as Context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        }
    }
}
