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
    private val onRetry: () -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val listState: MutableState<List<*>>,
    private val model: LancerViewModel,
    private val errorState: MutableState<*>,
    private val emptyState: MutableState<*>,
    private val flag: Boolean,
    private val expandedState: MutableState<*>,
    private val onAction: () -> Unit,
    private val filterQuery: MutableState<*>,
    private val filterCategory: MutableState<*>,
    private val categories: List<*>,
    private val filterOption: MutableState<*>,
    private val fetching: MutableState<Boolean>,
    private val results: MutableState<List<*>>,
    private val errorMessage: MutableState<String?>,
    private val selectedService: MutableState<*>,
    private val chatService: MutableState<*>,
) : Function1<LazyListIntervalContent, Unit> {

   /**
    * Items are added in screen order: filter-state header, ads block, error item, empty-state
    * item, filters, then exactly one results section.
    */
   override fun invoke(content: LazyListIntervalContent) {
      content.item(content = ComposableLambdaImpl(
         -1891868771,
         `ServicesScreenKt$ServicesScreen$7$1$1`(0, onRetry, loadingState),
         true
      ))
      // The ads block is added only when this check passes and there is at least one ad. It adds a
      // heading, one row per ad and a trailing item.
      if (`ServicesScreen$lambda$5`(loadingState) && listState.value.isNotEmpty()) {
         content.item(content = ComposableLambdaImpl(
            1816074360,
            `ServicesScreenKt$ServicesScreen$7$1$2`(listState, 0),
            true
         ))
         val ads = listState.value
         val keys = `ProfileScreenKt$$ExternalSyntheticLambda9`(10)
         content.items(
            ads.size,
            `NavController$handleDeepLink$2`(29, keys, ads),
            `GlobalSnapshot$1$1$1`(14, ads),
            ComposableLambdaImpl(
               -632812321,
               `ServicesScreenKt$ServicesScreen$lambda$84$lambda$83$$inlined$items$default$4`(ads, model, 0),
               true
            )
         )
         content.item(content = `ComposableSingletons$ServicesScreenKt`.lambda_1)
      }
      content.item(content = ComposableLambdaImpl(
         -177744812,
         `AuthGateKt$AuthScreen$3$9`(errorState, 20),
         true
      ))
      content.item(content = ComposableLambdaImpl(
         85952213,
         `AuthGateKt$AuthScreen$3$9`(emptyState, 21),
         true
      ))
      content.item(content = ComposableLambdaImpl(
         349649238,
         `ServicesScreenKt$ServicesScreen$7$1$7`(flag, expandedState, onAction, filterQuery, filterCategory, categories, filterOption),
         true
      ))
      // A fetch with no results yet shows the loading item. An error item shows only when results
      // is also empty.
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
         // expandedState.
         content.item(content = ComposableLambdaImpl(
            -1999059043,
            `AuthGateKt$AuthScreen$3$7`(results, expandedState, 5),
            true
         ))
      } else {
         // The row count is services.size, and the key, type and row lambdas all index into the
         // same services list.
         val keys = `ProfileScreenKt$$ExternalSyntheticLambda9`(11)
         content.items(
            services.size,
            `HandlerContext$scheduleResumeAfterDelay$1`(1, keys, services),
            `GlobalSnapshot$1$1$1`(15, services),
            ComposableLambdaImpl(
               -632812321,
               `ServicesScreenKt$ServicesScreen$lambda$84$lambda$83$$inlined$items$default$8`(services, selectedService, flag, model, onAction, chatService),
               true
            )
         )
      }
   }
}
