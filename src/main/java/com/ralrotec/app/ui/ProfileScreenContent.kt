/*
 * Renders two pieces of the profile screen: a card with the user's avatar, details and account
 * actions, and a horizontally scrolling row of sort and filter chips. Neither composable keeps
 * state of its own. Both read and write MutableState holders passed in by the caller, so a tap
 * only flips a flag or stores a key, and the caller's state change drives recomposition. Choosing
 * an avatar goes through the caller's activity result launcher, which receives the picked Uri. The
 * chip row stores one of four string keys in sortMode and marks filters as active when any of four
 * filter strings is non-blank.
 */
package com.ralrotec.app.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrotec.app.data.UserProfileEntity

/**
 * Profile header card: avatar, name, city, role and the profile actions.
 */
@Composable
internal fun ProfileScreenContent(
    avatarPicker: ManagedActivityResultLauncher<String, Uri?>,
    profile: UserProfileEntity,
    onLogout: () -> Unit,
    avatarBitmap: Bitmap?,
    isAdmin: State<Boolean>,
    avatarUri: MutableState<String>,
    showEditDialog: MutableState<Boolean>,
    showChangePasswordDialog: MutableState<Boolean>
) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Surface(
                    modifier = Modifier.size(68.dp).clickable {
                        avatarPicker.launch("image/*")
                    },
                    shape = CircleShape,
                    tonalElevation = 4.dp
                ) {
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // If the caller passes no decoded bitmap, a tinted person icon is shown
                        // instead; Crop scales the bitmap to fill the circle without distortion
                        // and trims the overflow.
                        if (avatarBitmap != null) {
                            Image(
                                bitmap = avatarBitmap.asImageBitmap(),
                                contentDescription = "Аватар",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            Icon(
                                imageVector = Icons.Default.Person,
                                contentDescription = null,
                                modifier = Modifier.size(34.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                }
                // weight(1f) gives this column whatever width is left after the avatar and the
                // 14dp gap, so long names and city text wrap instead of pushing the card wider.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(3.dp)
                ) {
                    Text(profile.displayName, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                    // isNotBlank treats a whitespace-only city as missing, so "  " shows the
                    // placeholder text.
                    Text(
                        text = if (profile.city.isNotBlank()) profile.city else "Город не указан",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // isAdmin is read through .value inside composition, so a change to it
                    // recomposes the text and colour together; the extra explanatory line below
                    // appears only for admins.
                    Text(
                        text = if (isAdmin.value) "Администратор GarageX" else "Участник GarageX",
                        style = MaterialTheme.typography.bodySmall,
                        color = if (isAdmin.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    if (isAdmin.value) {
                        Text(
                            text = "Можно править и удалять любые объявления, публикации, ответы и карточки сервисов.",
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
            TextButton(
                onClick = { avatarPicker.launch("image/*") }
            ) {
                Text("Сменить")
            }
            HorizontalDivider()
            // Like the city check, a whitespace-only about text counts as empty and shows the
            // prompt instead.
            if (!profile.about.isBlank()) {
                Text(profile.about)
            } else {
                Text("Добавьте пару слов о себе и своём автомобиле.", style = MaterialTheme.typography.bodyMedium)
            }
            // These buttons only set the dialog flags to true; showing the dialogs and resetting
            // the flags is up to the caller that owns the state.
            OutlinedButton(
                onClick = { showEditDialog.value = true },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Редактировать профиль")
            }
            OutlinedButton(
                onClick = { showChangePasswordDialog.value = true },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Сменить пароль")
            }
            TextButton(
                onClick = onLogout,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Выйти")
            }
        }
    }
}

/**
 * Horizontally scrolling row of sort chips followed by the filter panel toggle.
 */
@Composable
internal fun SortChipsRow(
    userCity: String,
    context: Context,
    sortMode: MutableState<String>,
    firstFilter: MutableState<String>,
    secondFilter: MutableState<String>,
    thirdFilter: MutableState<String>,
    fourthFilter: MutableState<String>,
    showFilters: MutableState<Boolean>
) {
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(7.dp)
    ) {
        // Each pair maps the key stored in sortMode to its chip label, and selection compares by
        // key, so sortMode "cheap" highlights the third chip.
        for ((key, label) in listOf(
            "new" to "Сначала новые",
            "city" to "Мой город",
            "cheap" to "Дешевле",
            "expensive" to "Дороже"
        )) {
            // Sorting by city needs the user's city to be set
            val cityMissing = key == "city" && userCity.isBlank()
            // When cityMissing is true, a tap only shows a toast and leaves sortMode unchanged. A
            // chip whose key already equals sortMode still shows as selected. With a city set, the
            // label gains it as a suffix, so a userCity of "Kazan" gives "Мой город: Kazan".
            FilterChip(
                selected = sortMode.value == key,
                onClick = {
                    if (cityMissing) {
                        Toast.makeText(context, "Укажите город в профиле", Toast.LENGTH_SHORT).show()
                    } else {
                        sortMode.value = key
                    }
                },
                label = {
                    Text(if (key == "city" && userCity.isNotBlank()) "$label: $userCity" else label)
                }
            )
        }
        Spacer(Modifier.width(6.dp))
        // Filters count as active when at least one of the four strings is non-blank; for example,
        // only thirdFilter set to "x" makes hasFilters true.
        val hasFilters = !(firstFilter.value.isBlank() &&
            secondFilter.value.isBlank() &&
            thirdFilter.value.isBlank() &&
            fourthFilter.value.isBlank())
        // The chip stays highlighted while the panel is open or any filter is active, so closing
        // the panel with filters set keeps it selected and the dot marks the label. A tap toggles
        // only panel visibility and does not clear the filters.
        FilterChip(
            selected = showFilters.value || hasFilters,
            onClick = { showFilters.value = !showFilters.value },
            label = { Text(if (hasFilters) "Фильтры •" else "Фильтры") }
        )
    }
}
