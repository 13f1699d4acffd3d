package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// classId 0 shows the car selection hint for the given tab, any other value shows the number in a round badge.
class ProfileTabLambda(private val tab: Int, private val classId: Int) {

    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // Only tab 1 gets the ТО hint. Every other value, including 0 and negatives, gets
                // the parts hint.
                Text(if (tab == 1) "Выберите автомобиль для ТО" else "Выберите автомобиль для запчастей")
            }
            else -> {
                // The fixed square size keeps an enclosing CircleShape surface a 54dp circle
                // whatever number is shown.
                Box(modifier = Modifier.size(54.dp), contentAlignment = Alignment.Center) {
                    Text(tab.toString(), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
                }
            }
        }
    }
}
