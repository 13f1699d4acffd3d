/*
 * Provides two trailing list items for the services directory. One shows a load error with a
 * retry, and the other starts the directory load and then shows a spinner or a retry. Both call
 * vm.loadServicesDirectory() and read their State values on each recomposition.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** List item shown when the services directory could not be loaded. */
@Composable
fun LazyItemScope.ServicesErrorItem(
    error: State<String?>,
    vm: LancerViewModel
) {
    // A null error becomes an empty body through orEmpty(), so the card still renders.
    MessageCard(
        "Не удалось загрузить сервисы",
        error.value.orEmpty()
    ) {
        TextButton(onClick = { vm.loadServicesDirectory() }) {
            Text(text = "Повторить")
        }
    }
}

/** Trailing list item: starts loading once, then shows progress or a retry button. */
@Composable
fun LazyItemScope.ServicesLoadingItem(
    vm: LancerViewModel,
    loading: State<Boolean>
) {
    // Keyed on Unit, so the load runs when the item enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        vm.loadServicesDirectory()
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Reading loading.value here recomposes the Box whenever the flag flips.
        if (loading.value) {
            CircularProgressIndicator()
        } else {
            TextButton(onClick = { vm.loadServicesDirectory() }) {
                Text(text = "Повторить")
            }
        }
    }
}
