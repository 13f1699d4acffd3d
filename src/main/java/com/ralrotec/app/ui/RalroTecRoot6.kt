/*
 * Small stateless composables that each render one piece of the UI: a snackbar host, vehicle,
 * option and diagnostic labels, delete warnings for posts and ads, a profile image slot, a review
 * dialog title and a diagnostic mode picker. Each takes plain data or a callback from its caller,
 * so Compose redraws it whenever those arguments change. User actions leave only through the
 * lambdas that are passed in, so the caller does any confirming or deleting.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.DiagnosticRecordEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.data.VehicleEntity
import com.ralrotec.app.service.ServiceReview
import kotlin.Pair

@Composable
internal fun ErrorSnackbarHost(snackbarHostState: SnackbarHostState) = androidx.compose.material3.SnackbarHost(hostState = snackbarHostState)

@Composable
private fun VehicleName(vehicle: VehicleEntity) =
        androidx.compose.material3.Text(text = vehicle.nickname ?: "${vehicle.make} ${vehicle.model}", maxLines = 1)

@Composable
private fun PostLine(post: CommunityPostEntity) =
        androidx.compose.material3.Text("«${post.title}» будет удалена без возможности восстановления.")

@Composable
private fun AdDeleteWarning(ad: MarketplaceAdEntity) =
        androidx.compose.material3.Text(text = "Объявление «${ad.title}» будет удалено. Отменить это действие нельзя.")

@Composable
private fun UserImageBox(imageBitmap: android.graphics.Bitmap?) = androidx.compose.foundation.layout.Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        // A null bitmap shows a 52 dp account icon in place of the image.
        if (imageBitmap != null) {
            // The factory builds the ImageView once, and update runs again on recomposition, so a
            // new bitmap replaces the old one in the same view.
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = { context -> android.widget.ImageView(context) },
                update = { imageView ->
                    imageView.setImageBitmap(imageBitmap)
                },
            )
        } else {
            Icon(imageVector = Icons.Default.AccountCircle, contentDescription = "Выбрать фото профиля", modifier = Modifier.size(52.dp))
        }
    }

@Composable
private fun OptionLabel(option: Pair<Any?, String>) =
        androidx.compose.material3.Text(text = option.second)

@Composable
private fun DiagnosticTitle(record: DiagnosticRecordEntity) =
        androidx.compose.material3.Text(text = record.dtcOrSymptom)

/**
 * The button only forwards the click to onAction, which does the deleting.
 */
@Composable
private fun ActionDeleteConfirm(onAction: () -> Unit) = Button(
    onClick = onAction,
    content = { Text("Удалить") },
)

@Composable
private fun ReviewDialogTitle(existing: ServiceReview?) = androidx.compose.material3.Text(text = if (existing == null) "Ваш отзыв" else "Изменить отзыв")

// Each button reports its own diagnostic mode to the same callback.
@Composable
private fun DiagnosticModeChoice(onSelect: (Boolean) -> Unit) =
        Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
            androidx.compose.material3.Text(text = "Выберите способ диагностики")
            // Here false means a new record from a symptom, and true on the next button means
            // checking a code.
            Button(modifier = Modifier.fillMaxWidth(), onClick = { onSelect(false) }, content = { Text("Новая запись по симптому") })
            OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = { onSelect(true) }, content = { Text("Проверить код P-уровня") })
        }
