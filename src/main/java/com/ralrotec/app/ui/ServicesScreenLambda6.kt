/*
 * Fills the lazy list of the services screen on each call, reading the captured MutableState
 * values to decide which items exist. Rows for pending services and rows for services follow one
 * pattern. Each takes one list, derives keys and content types from it, and renders each row with
 * a composable that also gets the view model. The final section is picked by the first of four
 * conditions that holds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_INTERFACE")
package com.ralrotec.app.ui

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import com.ralrotec.app.ui.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.`GlobalSnapshot$1$1$1`
import androidx.navigation.`NavController$handleDeepLink$2`
import kotlinx.coroutines.android.`HandlerContext$scheduleResumeAfterDelay$1`

// Builds the LazyColumn content of the services screen.
class ServicesScreenLambda6(
    private val services: List<*>,
    private val onAddService: () -> Unit,
    private val isAdmin: MutableState<Boolean>,
    private val pending: MutableState<List<*>>,
    private val model: LancerViewModel,
    private val query: MutableState<*>,
    private val category: MutableState<*>,
    private val isAuthenticated: Boolean,
    private val favoritesOnly: MutableState<*>,
    private val onRequireAuth: () -> Unit,
    private val sortByRating: MutableState<*>,
    private val openNowOnly: MutableState<*>,
    private val cities: List<*>,
    private val selectedCity: MutableState<*>,
    private val fetching: MutableState<Boolean>,
    private val results: MutableState<List<*>>,
    private val errorMessage: MutableState<String?>,
    private val openedServiceId: MutableState<*>,
    private val favoriteIds: MutableState<*>,
) : Function1<LazyListIntervalContent, Unit> {

   /**
    * Items are added in screen order: first item, pending block, search field, category
    * chips, filters, then exactly one results section.
    */
   override fun invoke(content: LazyListIntervalContent) {
      // The first item is always added and receives onAddService and isAdmin.
      content.item(content = ComposableLambdaImpl(
         -1891868771,
         `ServicesScreenKt$ServicesScreen$7$1$1`(0, onAddService, isAdmin),
         true
      ))
      // The pending block is added only when this check passes and there is at least one pending
      // service. It adds a heading, one row per pending service and a trailing item.
      if (`ServicesScreen$lambda$5`(isAdmin) && pending.value.isNotEmpty()) {
         content.item(content = ComposableLambdaImpl(
            1816074360,
            `ServicesScreenKt$ServicesScreen$7$1$2`(pending, 0),
            true
         ))
         // The list is read once, so the count, the key lambda, the content-type lambda and the
         // row lambda all see the same instance.
         val pendingItems = pending.value
         val keys = `ProfileScreenKt$$ExternalSyntheticLambda9`(10)
         content.items(
            pendingItems.size,
            `NavController$handleDeepLink$2`(29, keys, pendingItems),
            `GlobalSnapshot$1$1$1`(14, pendingItems),
            ComposableLambdaImpl(
               -632812321,
               `ServicesScreenKt$ServicesScreen$lambda$84$lambda$83$$inlined$items$default$4`(pendingItems, model, 0),
               true
            )
         )
         // The trailing item reuses one shared composable instead of building a new lambda.
         content.item(content = `ComposableSingletons$ServicesScreenKt`.lambda_1)
      }
      // This item and the next each get one state: query here, then category.
      content.item(content = ComposableLambdaImpl(
         -177744812,
         `AuthGateKt$AuthScreen$3$9`(query, 20),
         true
      ))
      content.item(content = ComposableLambdaImpl(
         85952213,
         `AuthGateKt$AuthScreen$3$9`(category, 21),
         true
      ))
      // The filter item receives the auth flag and onRequireAuth together with the favorites,
      // sort, open-now and city states and the city list.
      content.item(content = ComposableLambdaImpl(
         349649238,
         `ServicesScreenKt$ServicesScreen$7$1$7`(isAuthenticated, favoritesOnly, onRequireAuth, sortByRating, openNowOnly, cities, selectedCity),
         true
      ))
      // The order matters: a fetch with results already present skips the loading item, and an
      // error with results present skips the error item. Example: fetching true with three results
      // falls through both checks to the services test.
      if (`ServicesScreen$lambda$3`(fetching) && results.value.isEmpty()) {
         content.item(content = `ComposableSingletons$ServicesScreenKt`.lambda_9)
      } else if (errorMessage.value != null && results.value.isEmpty()) {
         content.item(content = ComposableLambdaImpl(
            -1016065666,
            `ServicesScreenKt$ServicesScreen$7$1$8`(errorMessage, model),
            true
         ))
      } else if (services.isEmpty()) {
         // This branch checks services, not results, and the empty item receives results and
         // favoritesOnly.
         content.item(content = ComposableLambdaImpl(
            -1999059043,
            `AuthGateKt$AuthScreen$3$7`(results, favoritesOnly, 5),
            true
         ))
      } else {
         // Keys and content types come from services, the same list whose size sets the row count.
         val keys = `ProfileScreenKt$$ExternalSyntheticLambda9`(11)
         // Each row receives openedServiceId, favoriteIds, the auth flag, the model and
         // onRequireAuth along with the services list.
         content.items(
            services.size,
            `HandlerContext$scheduleResumeAfterDelay$1`(1, keys, services),
            `GlobalSnapshot$1$1$1`(15, services),
            ComposableLambdaImpl(
               -632812321,
               `ServicesScreenKt$ServicesScreen$lambda$84$lambda$83$$inlined$items$default$8`(services, openedServiceId, isAuthenticated, model, onRequireAuth, favoriteIds),
               true
            )
         )
      }
   }
}
