/*
 * Renders one of four kinds of profile-screen content, picked by the constructor's n, each time
 * invoke runs inside its enclosing card or button. The car is fixed at construction and shared by
 * every branch. Only the save-label branch checks it for null, so every other value of n needs a
 * non-null car.
 */
package com.ralrotec.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.ralrotec.app.data.VehicleEntity

/**
 * Card and button contents of the profile screen for one vehicle.
 * [n] selects the content: 0 vehicle card, 1 diagnostics card,
 * 2 save button label, anything else the vehicle button label.
 */
internal class ProfileScreenLambda(private val car: VehicleEntity?, private val n: Int) {
    // scope is the receiver of the enclosing ElevatedCard (0, 1) or button (other values)
    @Composable
    operator fun invoke(scope: Any) {
        // n never changes, so one instance emits the same kind of content on every recomposition.
        when (n) {
            0 -> {
                // The title uses the nickname and falls back to make and model; for example, a
                // null nickname with make A and model B gives "A B". Year, drivetrain details and
                // mileage in km follow, spaced 5 dp apart.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    content = {
                        val car = car!!
                        Text(
                            text = car.nickname
                                ?: ("${car.make} ${car.model}"), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "${car.make} ${car.model} • ${car.year}"
                        )
                        Text(
                            text = "${car.engine} • ${car.transmission} • ${car.drivetrain}"
                        )
                        Text(text = "Пробег: ${car.mileage} км")
                        Text(
                            text = "Открыть автомобиль →", style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.SemiBold
                        )
                    }
                )
            }

            1 -> {
                // This card repeats the vehicle card's title and year line but drops drivetrain
                // and mileage. Its car!! throws if the car is null when the column composes.
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    content = {
                        val car = car!!
                        Text(
                            text = car.nickname
                                ?: ("${car.make} ${car.model}"), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = "${car.make} ${car.model} • ${car.year}"
                        )
                        Text(
                            text = "${car.engine} • ${car.transmission}"
                        )
                        Text(
                            text = "Открыть диагностику →", style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.SemiBold
                        )
                    }
                )
            }

            2 -> {
                // The label asks the user to add a vehicle to the garage when there is no car.
                // Otherwise it offers to save into that car's history.
                Text(
                    text = if (car == null)
                        "Добавьте автомобиль в гараж"
                    else
                        "Сохранить в историю автомобиля"
                )
            }

            else -> {
                // Any n other than 0, 1 or 2, negatives included, ends here. The label shows only
                // the title, with the same nickname fallback as the cards.
                val car = car!!
                Text(
                    text = car.nickname
                        ?: ("${car.make} ${car.model}")
                )
            }
        }
    }
}
