/*
 * Renders one marketplace listing as a horizontal row: a photo or placeholder tile on the left, a
 * text column with price, title, vehicle, match, metadata and owner status, then a favorite button
 * or a spacer. The constructor holds the listing together with shared state holders. invoke()
 * reads cars and favoriteIds during composition, so the card recomposes when either changes. A tap
 * on the tile writes the listing id and photo index into the shared mutable states. Favoriting
 * calls onRequireAuth when signed out and the view model's toggle otherwise.
 */
package com.ralrotec.app.ui

import android.widget.ImageView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.load
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.VehicleEntity
import java.time.LocalDate

/** Карточка объявления: фото-превью, цена, подходящее авто, просмотры/давность, избранное. */
internal class MarketplaceAdCardContent(
    private val ad: MarketplaceAdEntity,
    private val previewPhoto: String?,
    private val isMine: Boolean,
    private val isAuthenticated: Boolean,
    private val vm: LancerViewModel,
    private val onRequireAuth: () -> Unit,
    private val openedId: MutableState<Long?>,
    private val openedPhotoIndex: MutableState<Int?>,
    private val cars: State<List<VehicleEntity>>,
    private val favoriteIds: State<Set<Long>>
) {
    /**
     * Declared as operator invoke, so a caller can compose the card by calling the instance like a
     * function inside another composable.
     */
    @Composable
    operator fun invoke() {
            // [Jetpack Compose] Карточка объявления — краткое превью; тап по фото открывает объявление.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.Top
            ) {
                // [Jetpack Compose] Фото/плашка типа — на реальном фото нет текстовой маркировки типа
                Box(
                    Modifier
                        .width(112.dp)
                        .fillMaxHeight()
                        .heightIn(min = 112.dp)
                        .clipToBounds()
                        .clickable {
                            // Both states are written on every tap. The index is reset to 0 so the
                            // listing opens at its first photo, not at whatever photo was shown
                            // last time.
                            openedId.value = ad.id
                            openedPhotoIndex.value = 0
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // [Jetpack Compose] Фото в предпросмотре через ImageView
                    if (previewPhoto != null) {
                        // The photo is the server's path (or a local Uri), loaded into the view.
                        AndroidView(
                            factory = { ctx ->
                                ImageView(ctx).apply {
                                    // CENTER_CROP fills the 112dp-wide tile and crops the
                                    // overflow. The clipToBounds on the parent Box keeps the
                                    // cropped image inside the tile.
                                    scaleType = ImageView.ScaleType.CENTER_CROP
                                }
                            },
                            update = { view -> view.load(photoModel(previewPhoto)) },
                            modifier = Modifier.matchParentSize()
                        )
                    } else {
                        // The Surface fills the tile first, so the centered label from
                        // contentAlignment is drawn on top of it.
                        Surface(Modifier.matchParentSize(), color = MaterialTheme.colorScheme.surfaceVariant) {}
                        Text(
                            if (ad.type == "buy") "КУПЛЮ" else "Нет фото",
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                // weight(1f) takes whatever width remains after the 112dp tile and the trailing
                // button or spacer. Because the Row uses IntrinsicSize.Min, the tile stretches to
                // this column's height, with a floor of 112dp.
                Column(
                    Modifier
                        .weight(1f)
                        .padding(start = 12.dp, top = 10.dp, bottom = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // [Jetpack Compose] Цена крупно; без цены — «Куплю» или «Цена договорная»
                    val priceText = when {
                        // toInt truncates the price, so 1500.9 with negotiable set shows "1500 ₽ ·
                        // торг". A price of zero or below falls through to the type check.
                        ad.price > 0.0 -> ad.price.toInt().toString() + " ₽" + (if (ad.negotiable) " · торг" else "")
                        ad.type == "buy" -> "Куплю"
                        else -> "Цена договорная"
                    }
                    Text(priceText, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                    // The title may wrap to two lines before it is ellipsized. The vehicle label
                    // below it gets one line.
                    Text(ad.title, style = MaterialTheme.typography.bodyLarge, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    // [Jetpack Compose] Авто продавца строкой
                    if (ad.vehicleLabel.isNotBlank()) {
                        Text(
                            ad.vehicleLabel,
                            style = MaterialTheme.typography.bodySmall,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // [Jetpack Compose] Подходит под авто — только на чужих объявлениях
                    if (!isMine) {
                        // Only the first car in list order that passes fits is shown. An empty
                        // list, or no match, shows nothing.
                        val matched = cars.value.firstOrNull { fits(ad, it) }
                        if (matched != null) {
                            Text(
                                "Подходит: " + matched.make + " " + matched.model,
                                style = MaterialTheme.typography.labelMedium,
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                    // [Jetpack Compose] Состояние · город · давность
                    val daysOld = (LocalDate.now().toEpochDay() - ad.createdAtEpochDay).toInt()
                    // Example: created on day 19000, today 19003, gives daysOld 3, which goes to
                    // plural. A creation day in the future gives a negative value, which also
                    // reads "сегодня". From 30 days on, humanDate formats the date.
                    val ageText = when {
                        daysOld <= 0 -> "сегодня"
                        daysOld == 1 -> "вчера"
                        daysOld < 30 -> plural(daysOld, "день назад", "дня назад", "дней назад")
                        else -> humanDate(ad.createdAtEpochDay)
                    }
                    // [Jetpack Compose] Свои объявления дополнительно показывают число просмотров
                    val viewsText = if (isMine) (ad.views.toString() + " просм.") else null
                    // Blank condition or city becomes null and is dropped, as is viewsText on
                    // other people's listings. For example, a blank condition, city "Казань", age
                    // "вчера" and not mine gives "Казань · вчера". ageText is always present, so
                    // the line is never empty.
                    val metaText = listOf(ad.condition.takeIf { it.isNotBlank() }, ad.city.takeIf { it.isNotBlank() }, ageText, viewsText)
                        .filterNotNull()
                        .joinToString(" · ")
                    Text(metaText, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // [Jetpack Compose] Своё объявление: напоминание о подъёме и статус
                    if (isMine && ad.status in setOf("active", "reserved") &&
                        ad.bumpedAtEpochDay < LocalDate.now().toEpochDay() - 60
                    ) {
                        // Appears only when the bump day is strictly more than 60 days before
                        // today. With today 19100, a bump on 19039 shows it, and a bump on 19040
                        // does not.
                        Text(
                            "Не показывается — больше 60 дней. Откройте и поднимите.",
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                    // Any status other than active is labelled. Unknown status strings are shown
                    // exactly as stored.
                    if (isMine && ad.status != "active") {
                        Text(
                            when (ad.status) {
                                "reserved" -> "Забронировано"
                                "sold" -> "Продано"
                                "removed" -> "Снято"
                                else -> ad.status
                            },
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.primary,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
                // [Jetpack Compose] Избранное — только на чужих объявлениях, на своих вместо кнопки отступ
                if (!isMine) {
                    // Membership is read from the shared set, so the icon flips only once the set
                    // itself changes.
                    val isFavorite = ad.id in favoriteIds.value
                    IconButton(
                        onClick = {
                            if (!isAuthenticated) {
                                // A signed-out tap never reaches the toggle.
                                onRequireAuth()
                            } else {
                                // The tap only sends the id; the filled or outlined icon follows
                                // whatever favoriteIds holds afterwards.
                                vm.toggleFavoriteAd(ad.id)
                            }
                        }
                    ) {
                        Icon(
                            if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            contentDescription = if (isFavorite) "Убрать из избранного" else "В избранное",
                            tint = if (isFavorite) MaterialTheme.colorScheme.error
                            else MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                } else {
                    // The spacer keeps a small right margin on your own cards, where the favorite
                    // button is absent.
                    Spacer(Modifier.width(8.dp))
                }
            }
    }
}
