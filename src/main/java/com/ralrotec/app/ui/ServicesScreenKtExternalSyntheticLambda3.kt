/*
 * Runs one of several click handlers chosen by classId, each gated by flag. Depending on the
 * branch, the allowed path launches work in the view model's scope, navigates, or stores a value,
 * and the other path runs the captured action, calls the tab callback or shows a toast. The three
 * captured values travel as Any? and are cast back in each branch, so a constructor call must put
 * each value in the slot its branch reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralrotec.app.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.ralrotec.app.ui.ViewModelScopeBridge as Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.service.ServiceDirectoryItem
import kotlinx.coroutines.launch

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
public final class ServicesScreenKtExternalSyntheticLambda3(
    public val flag: Boolean,
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val classId: Int,
) : Function0<Unit> {

    /**
     * Builds the id-4 callback. option lands in first, state in second and action in third, the
     * same slots branch 4 casts them from.
     */
    public constructor(
        option: String,
        flag: Boolean,
        action: Function0<Unit>,
        state: MutableState<Any?>,
    ) : this(flag, option, state, action, 4)

    override fun invoke(): Unit {
        when (classId) {
            0 -> {
                val viewModel = first as LancerViewModel
                val item = second as ServiceDirectoryItem
                val action = third as Function0<Unit>
                // With flag true, the toggleServiceFavorite block is launched with item.id and 0
                // and is not awaited. With flag false only action runs, so no toggle takes place.
                if (flag) {
                    val id = item.id
                    Lifecycle.getViewModelScope(viewModel).launch(
                        block = `LancerViewModel$toggleServiceFavorite$1`(viewModel, id, null, 0)
                    )
                } else {
                    action.invoke()
                }
            }
            1 -> {
                val viewModel = first as LancerViewModel
                val post = second as CommunityPostEntity
                val action = third as Function0<Unit>
                if (flag) {
                    // Uses the same gate as id 0, but launches the performClear block with the
                    // view model and the post.
                    Lifecycle.getViewModelScope(viewModel).launch(
                        block = `RoomDatabase$performClear$1`(viewModel, post, null)
                    )
                } else {
                    action.invoke()
                }
            }
            2 -> {
                val route = (first as BottomTab).route
                val onSelectTab = second as Function1<String, Unit>
                val navController = third as NavHostController
                // Only the garage route with flag false is handed to onSelectTab. With flag true,
                // "garage" is navigated to like any other route.
                if (!flag && route == "garage") {
                    onSelectTab.invoke("garage")
                } else {
                    // The fresh builder has only launchSingleTop set, so selecting the tab that is
                    // already on top does not stack a second copy of it. The remaining options and
                    // the four animations are read back from the builder unchanged.
                    val builder = NavOptionsBuilder()
                    builder.launchSingleTop = true
                    val launchSingleTop = builder.launchSingleTop
                    val popUpToId = builder.popUpToId
                    val saveState = builder.saveState
                    val optionsBuilder = builder.builder
                    navController.navigate(route,
                        NavOptions(launchSingleTop, false, popUpToId, false, saveState,
                            optionsBuilder.enterAnim, optionsBuilder.exitAnim, optionsBuilder.popEnterAnim, optionsBuilder.popExitAnim))
                }
            }
            3 -> {
                val viewModel = first as LancerViewModel
                val ad = second as MarketplaceAdEntity
                val action = third as Function0<Unit>
                if (flag) {
                    val id = ad.id
                    // Same as id 0, but passes the ad's id and 1 in place of the item id and 0.
                    Lifecycle.getViewModelScope(viewModel).launch(
                        block = `LancerViewModel$toggleServiceFavorite$1`(viewModel, id, null, 1)
                    )
                } else {
                    action.invoke()
                }
            }
            4 -> {
                val option = first as String
                val action = third as Function0<Unit>
                val state = second as MutableState<Any?>
                // The "all" option is always stored. Any other option is stored only when flag is
                // true; with flag false only action runs and state keeps its previous value.
                if (option != "all" && !flag) {
                    action.invoke()
                } else {
                    state.value = option
                }
            }
            else -> {
                val context = first as Context
                val value = second as String
                val state = third as MutableState<Any?>
                // When flag is true, a long toast is shown and state keeps its old
                // value. Otherwise value is stored.
                if (flag) {
                    Toast.makeText(context,
                        "\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u0433\u043e\u0440\u043e\u0434 \u0432 \u043f\u0440\u043e\u0444\u0438\u043b\u0435 \u2014 \u0442\u043e\u0433\u0434\u0430 \u043e\u0431\u044a\u044f\u0432\u043b\u0435\u043d\u0438\u044f \u0438\u0437 \u043d\u0435\u0433\u043e \u0431\u0443\u0434\u0443\u0442 \u043f\u0435\u0440\u0432\u044b\u043c\u0438",
                        Toast.LENGTH_LONG).show()
                } else {
                    state.value = value
                }
            }
        }
    }

}
