/*
 * RalroTecRootLambda draws one of several small Compose content blocks. The integer id picks the
 * block, and target is cast to the type that block expects. Most blocks only read fields of the
 * target and turn them into labels or cards. The help-section selector is different: it writes
 * into a MutableIntState that the caller holds, so selection changes flow back to whoever reads
 * that state. Each id must be paired with a target of the matching type, because every branch uses
 * an unchecked `as` cast.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralrotec.app.community.CommunityServerNotification
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MaintenanceScheduleEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.MarketplaceMessageEntity
import com.ralrotec.app.service.ServiceDirectoryItem
import com.ralrotec.app.service.ServiceReview
import com.ralrotec.app.update.AppUpdate

import java.time.LocalDate

/**
 * Slot content shared by several screens; [id] selects which content is drawn
 * and [target] is the value it is drawn for.
 */
class RalroTecRootLambda(
    private val id: Int,
    private val target: Any?,
) {

    /**
     * Renders the block chosen by id; a target whose type does not match that id's cast throws
     * ClassCastException during composition.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        // Ids 0 through 10 have their own branches, and any other id falls to the last branch,
        // which treats target as a nullable service item.
        when (id) {
            0 -> {
                // The tab title doubles as the icon's accessibility description.
                val tab = target as BottomTab
                Icon(tab.icon, contentDescription = tab.title)
            }
            1 -> {
                val post = target as CommunityPostEntity
                Text(post.authorName, fontWeight = FontWeight.SemiBold)
            }
            2 -> {
                val reply = target as CommunityReplyEntity
                Text(reply.authorName, fontWeight = FontWeight.SemiBold)
            }
            3 -> {
                Row(
                    modifier = androidx.compose.ui.Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The caller owns this state and other composables can read it. Tapping a
                    // button stores that button's list index (0 or 1), and the matching button is
                    // drawn filled while the other is outlined.
                    val selectedHelpSection = target as MutableIntState
                    listOf("Моя диагностика", "База знаний").forEachIndexed { index, title ->
                        if (selectedHelpSection.intValue == index) {
                            Button(onClick = { selectedHelpSection.intValue = index }) {
                                Text(title)
                            }
                        } else {
                            OutlinedButton(onClick = { selectedHelpSection.intValue = index }) {
                                Text(title)
                            }
                        }
                    }
                }
            }
            4 -> {
                val ad = target as MarketplaceAdEntity
                Text(ad.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
                // Only the exact type "sell" picks the first label; any other value, including an
                // empty or unknown one, gets the second.
                Text(if (ad.type == "sell") "Продам" else "Куплю", fontWeight = FontWeight.SemiBold)
            }
            5 -> {
                val notification = target as CommunityServerNotification
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(notification.title, fontWeight = FontWeight.Bold)
                    Text(notification.message)
                    // The stored value counts days from 1970-01-01, so 0 becomes 1970-01-01.
                    // toString prints it in ISO yyyy-MM-dd form.
                    val date = LocalDate.ofEpochDay(notification.createdAtEpochDay)
                    Text(date.toString(), style = MaterialTheme.typography.bodySmall)
                    Text("Открыть Сообщество →", style = MaterialTheme.typography.bodySmall)
                }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val msgs = target as List<MarketplaceMessageEntity>
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    Text("Маркет", fontWeight = FontWeight.Bold)
                    Text("Сообщений: ${msgs.size}", style = MaterialTheme.typography.titleMedium)
                    // Picks the newest message by createdAtEpochSecond, and on a tie the first one
                    // in the list wins. An empty list gives null, so the count shows 0 and no
                    // preview line is drawn.
                    val lastMsg = msgs.maxByOrNull { it.createdAtEpochSecond }
                    if (lastMsg != null) {
                        val sender = lastMsg.senderName
                        val body = lastMsg.body
                        val photo = lastMsg.photoPath
                        // Text in the body wins over a photo. A message with only a photo shows
                        // the photo label, and if both are blank the preview is just the sender
                        // name followed by a colon.
                        val text = when {
                            body.isNotBlank() -> body
                            photo.isNotBlank() -> "📷 Фото"
                            else -> ""
                        }
                        Text("$sender: $text", maxLines = 2)
                    }
                    Text("Открыть Маркет →", style = MaterialTheme.typography.bodySmall)
                }
            }
            7 -> {
                val update = target as AppUpdate.Release
                Text("Обновить до ${update.versionName}")
            }
            8 -> {
                // The target may be null, which means no review exists yet and selects the first
                // label.
                val review = target as ServiceReview?
                Text(if (review == null) "Оставить отзыв" else "Изменить отзыв")
            }
            9 -> {
                val schedule = target as MaintenanceScheduleEntity
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(schedule.title, fontWeight = FontWeight.Bold)
                    // Each interval is added only when it is non-null. For example, 10000 km and
                    // 365 days join into "10000 км или 365 дней", one value stands alone, and two
                    // nulls give an empty string.
                    val parts = buildList {
                        schedule.intervalKm?.let { add("${it} км") }
                        schedule.intervalDays?.let { add("$it дней") }
                    }
                    val intervalStr = parts.joinToString(" или ")
                    // Skips the interval line when neither interval is set.
                    if (intervalStr.isNotBlank()) {
                        Text("Интервал: $intervalStr")
                    }
                }
            }
            10 -> {
                val record = target as DiagnosticRecordEntity
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    // Only the exact type "symptom" gets the symptom heading, and every other
                    // value is labelled OBD.
                    val type = if (record.diagnosticType == "symptom") "Диагностика по симптомам" else "Диагностика • OBD"
                    Text(type, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                    Text(record.dtcOrSymptom)
                    val dateStr = humanDate(record.dateFoundEpochDay)
                    val mileageVal = record.mileage
                    Text("$dateStr • $mileageVal км", style = MaterialTheme.typography.bodySmall)
                    // Only the exact status "resolved" counts as solved; any other status,
                    // including an unknown one, reads as active.
                    val statusText = if (record.status == "resolved") "Статус: решено" else "Статус: активно"
                    Text(statusText, fontWeight = FontWeight.SemiBold)
                    val detailText = if (record.status == "resolved") {
                        "✓ Завершённый случай зафиксирован"
                    } else {
                        "Нажмите, чтобы открыть диагностику"
                    }
                    // Resolved records get a semibold hint line, and all others keep normal
                    // weight.
                    Text(
                        text = detailText,
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = if (record.status != "resolved") FontWeight.Normal else FontWeight.SemiBold
                    )
                }
            }
            else -> {
                // A null target falls back to the placeholder name rather than throwing.
                val service = target as ServiceDirectoryItem?
                val serviceName = service?.name ?: "не указан"
                Text("Сервис: $serviceName")
            }
        }
    }
}
