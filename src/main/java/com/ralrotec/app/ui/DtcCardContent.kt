/*
 * Renders Compose content for either a diagnostic trouble code or a marketplace ad. The single
 * composable entry point switches on the class id and casts the untyped payload to the type that
 * branch needs: a String for a code, a MarketplaceAdEntity for an ad. The pending flag is shared
 * by both branches but means different things. For a code it adds a pending label, and for an ad
 * it reveals the view count. The wrapped-card branch builds a second instance with id 1 and calls
 * it inside an ElevatedCard, so the ad layout is defined in one place.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.obd.DtcCatalog

/**
 * Card content selected by [classId]: 0 renders a diagnostic trouble code, 1 renders the details
 * of a marketplace ad, anything else wraps the ad details in an elevated card.
 */
internal class DtcCardContent(
        private val classId: Int,
        private val code: Any?,
        private val pending: Boolean
) {
    /**
     * Precondition: the payload must match the branch. A classId of 0 with a non-String payload,
     * or any other id with a non-ad payload, fails the cast with a ClassCastException during
     * composition.
     */
    @Composable
    fun invoke() {
        when (classId) {
            0 -> {
                val code = code as String
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // SpaceBetween pushes the pending label to the right edge, while the bold code
                    // stays on the left.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(code, style = MaterialTheme.typography.titleMedium, fontWeight =
                                FontWeight.Bold)
                        if (pending) {
                            Text(
                                "ожидающий",
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                    Text(DtcCatalog.title(code))
                    // The hint lookup uppercases the code, so a lowercase "p0300" still finds an
                    // entry stored as "P0300". The displayed code and the title call still receive
                    // the original casing.
                    val hint = DtcCatalog.known[code.uppercase()]?.hint
                    // The divider is drawn only together with a hint. A code that is not in the
                    // catalog, or has no hint, shows just its code row and title.
                    if (hint != null) {
                        HorizontalDivider()
                        Text(
                            hint,
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
            1 -> {
                val ad = code as MarketplaceAdEntity
                Column(
                    modifier = Modifier.padding(18.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Any status other than the three listed falls through to the active label.
                    Text(
                        "Статус: ${
    when (ad.status) {
        "reserved" -> "Забронировано"
        "sold" -> "Продано"
        "removed" -> "Снято"
        else -> "Активно"
    }
}", fontWeight = FontWeight.SemiBold
                    )
                    // A price of zero or below hides the whole price line. Because the negotiable
                    // marker sits in this same line, it is hidden with it.
                    if (ad.price > 0) {
                        Text(
                            "${ad.price.toInt()} ₽${if (ad.negotiable) " • торг" else ""}",
                            style = MaterialTheme.typography.headlineSmall,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    if (ad.condition.isNotBlank()) Text("Состояние: ${ad.condition}")
                    if (ad.category.isNotBlank()) Text("Категория: ${ad.category}")
                    if (ad.brand.isNotBlank()) Text("Бренд: ${ad.brand}")
                    if (ad.partType.isNotBlank()) Text("Тип детали: ${ad.partType}")
                    // The compatibility heading appears if at least one of the three fields is
                    // non-blank. Its rows then follow in a fixed order: vehicle, free-text
                    // compatibility, then OEM number.
                    if (ad.oem.isNotBlank() || ad.vehicleLabel.isNotBlank() || ad.compatibility.isNotBlank()) {
                        HorizontalDivider()
                        Text("Совместимость", fontWeight = FontWeight.Bold)
                        if (ad.vehicleLabel.isNotBlank()) Text("Автомобиль: ${ad.vehicleLabel}")
                        if (ad.compatibility.isNotBlank()) Text(ad.compatibility)
                        if (ad.oem.isNotBlank()) Text("OEM / артикул: ${ad.oem}")
                    }
                    if (ad.city.isNotBlank()) Text("Город: ${ad.city}")
                    if (ad.delivery.isNotBlank()) Text("Получение: ${ad.delivery}")
                    HorizontalDivider()
                    // A blank description still produces a row, showing the placeholder text
                    // instead.
                    Text(ad.description.ifBlank { "Описание не добавлено." })
                    HorizontalDivider()
                    Text(
                        "Опубликовано: ${humanDate(ad.createdAtEpochDay)}", style =
                                MaterialTheme.typography.bodySmall
                    )
                    // Here the pending flag controls whether the view count is shown, not a status
                    // label.
                    if (pending) {
                        Text(
                            "Просмотров: ${ad.views}", style = MaterialTheme.typography
                                    .bodySmall
                        )
                    }
                }
            }
            else -> {
                // The payload is cast here before it is handed on, so a wrong type fails in this
                // branch rather than inside the nested instance.
                val ad = code as MarketplaceAdEntity
                ElevatedCard(modifier = Modifier.fillMaxWidth()) {
                    // The nested instance is given the same pending flag, so a wrapped ad shows
                    // views under exactly the same condition as an unwrapped one.
                    DtcCardContent(1, ad, pending).invoke()
                }
            }
        }
    }
}
