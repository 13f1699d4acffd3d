/*
 * Runs one of six click actions for the services screen and related lists, chosen by the classId
 * that each public constructor fixes. Each constructor packs its inputs into the same four slots
 * (arg0, state, arg2, arg3), and invoke casts them back by classId. The slot layout of a
 * constructor and of its branch must therefore match. Actions update Compose MutableState values
 * directly and hand longer work to coroutines in a view model scope or in a given CoroutineScope.
 */
package com.ralrotec.app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.ralrotec.app.data.CommunityPostEntity
import com.ralrotec.app.data.CommunityReplyEntity
import com.ralrotec.app.data.MarketplaceAdEntity
import com.ralrotec.app.service.ServiceDirectoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One class for several click handlers of the services screen; classId selects the body that runs.
@Suppress("UNCHECKED_CAST")
class ServicesScreenLambda4 private constructor(
    private val classId: Int,
    private val arg0: Any?,
    private val state: MutableState<Any?>,
    private val arg2: Any?,
    private val arg3: Any?,
) : () -> Unit {

/**
 * Share action, classId 4: state holds the sharing flag, arg2 the scope and arg3 the context.
 */
constructor(context: Context, sharing: MutableState<Boolean>, ad: MarketplaceAdEntity, scope: CoroutineScope) : this(
    4,
    ad, sharing as MutableState<Any?>, scope, context
)

/**
 * Form reset, classId 3: firstInput goes into state and fourthInput into arg0, and branch 3 clears
 * all four.
 */
constructor(firstInput: MutableState<String>, secondInput: MutableState<String>, thirdInput: MutableState<String>, fourthInput: MutableState<String>) : this(
    3,
    fourthInput, firstInput as MutableState<Any?>, secondInput, thirdInput
)

/**
 * Chat opening, classId 0: state is the sheet flag, arg2 the chat provider and arg3 the chat flag.
 */
constructor(item: ServiceDirectoryItem, showSheet: MutableState<Boolean>, chatProvider: MutableState<ServiceDirectoryItem?>, showChat: MutableState<Boolean>) : this(
    0,
    item, showSheet as MutableState<Any?>, chatProvider, showChat
)

/**
 * classId 5 falls to the else branch, where arg3 holds the view model instead of arg0.
 */
constructor(viewModel: LancerViewModel, item: ServiceDirectoryItem, pendingItem: MutableState<*>, expandedId: MutableState<Long?>) : this(
    5,
    item, pendingItem as MutableState<Any?>, expandedId, viewModel
)

/**
 * Callers pass classId 1 with a CommunityReplyEntity target or 2 with a CommunityPostEntity
 * target. invoke casts target by classId, so a mismatched pair throws ClassCastException.
 */
constructor(viewModel: LancerViewModel, target: Any, state: MutableState<*>, dialog: MutableState<*>, classId: Int) : this(
    classId,
    viewModel, state as MutableState<Any?>, dialog, target
)

   override fun invoke() {
      when (classId) {
         0 -> {
            val item = arg0 as ServiceDirectoryItem
            val chatProvider = arg2 as MutableState<Any?>
            val showChat = arg3 as MutableState<Boolean>
            // The sheet is hidden before the chat provider is set and the chat shown, so only the
            // chat is open afterwards.
            state.value = false
            chatProvider.value = item
            showChat.value = true
         }
         1 -> {
            val viewModel = arg0 as LancerViewModel
            val reply = arg3 as CommunityReplyEntity
            val dialog = arg2 as MutableState<Any?>
            // state holds the edited text, which is trimmed before it is copied into the reply;
            // for example "  ok " becomes "ok".
            val edited = reply.copy(body = (state.value as String).trim())
            viewModel.viewModelScope.launch(
               block = (`LancerViewModel$deleteCommunityReply$1`(viewModel, edited, null, 2)
                  as suspend CoroutineScope.() -> Unit)
            )
            // The dialog closes right away, without waiting for the launched job to finish.
            dialog.value = null
         }
         2 -> {
            val viewModel = arg0 as LancerViewModel
            val post = arg3 as CommunityPostEntity
            val dialog = arg2 as MutableState<Any?>
            viewModel.viewModelScope.launch(
               block = `RealImageLoader$enqueue$job$1`(viewModel, post, null, 2)
            )
            // state holds the id of the selected post and is cleared only when it matches this
            // post: 7 against post 7 becomes null, while 3 stays.
            if (state.value as Long? == post.id) {
               state.value = null
            }
            dialog.value = null
         }
         3 -> {
            val secondInput = arg2 as MutableState<String>
            val thirdInput = arg3 as MutableState<String>
            val fourthInput = arg0 as MutableState<String>
            state.value = ""
            secondInput.value = ""
            thirdInput.value = ""
            fourthInput.value = ""
         }
         4 -> {
            val ad = arg0 as MarketplaceAdEntity
            val scope = arg2 as CoroutineScope
            val context = arg3 as Context
            // Nothing is built or launched while the flag is already true, so repeated taps during
            // a share start no second job.
            if (!(state.value as Boolean)) {
               val body = buildString {
                  // Any type other than "sell" gets the buy prefix.
                  append(if (ad.type == "sell") "Продам: ${ad.title}" else "Куплю: ${ad.title}")
                  append('\n')
                  if (ad.price > 0) {
                     // toInt drops the fraction, so a price of 1500.9 shows as 1500; a price of
                     // zero or less omits the whole line, including the negotiable marker.
                     append("Цена: ${ad.price.toInt()} ₽")
                     if (ad.negotiable) append(" • торг")
                     append('\n')
                  }
                  // Each optional field below adds its own line only when it is not blank.
                  if (ad.brand.isNotBlank()) {
                     append("Бренд: ${ad.brand}")
                     append('\n')
                  }
                  if (ad.partType.isNotBlank()) {
                     append("Тип детали: ${ad.partType}")
                     append('\n')
                  }
                  if (ad.city.isNotBlank()) {
                     append("Город: ${ad.city}")
                     append('\n')
                  }
                  if (ad.delivery.isNotBlank()) {
                     append("Получение: ${ad.delivery}")
                     append('\n')
                  }
                  if (ad.vehicleLabel.isNotBlank()) {
                     append("Автомобиль: ${ad.vehicleLabel}")
                     append('\n')
                  }
                  if (ad.compatibility.isNotBlank()) {
                     append("Совместимость: ${ad.compatibility}")
                     append('\n')
                  }
                  if (ad.oem.isNotBlank()) {
                     append("OEM / артикул: ${ad.oem}")
                     append('\n')
                  }
                  if (ad.description.isNotBlank()) {
                     // The blank line separates the trimmed description from the field lines above
                     // it.
                     append('\n')
                     append(ad.description.trim())
                     append('\n')
                  }
                  append("\nОбъявление в PartsMarket\nhttps://partsmarket.example/ads/${ad.id}")
               }
               // The built text, the ad and the flag go to a job launched in scope, so the
               // send runs after invoke returns.
               scope.launch(
                  block = `OnBackInstance$job$1`(context, ad, state, body, null, 19)
               )
            }
         }
         else -> {
            val viewModel = arg3 as LancerViewModel
            val item = arg0 as ServiceDirectoryItem
            val expandedId = arg2 as MutableState<Long?>
            // The id is read once and used for both the bump job and the expanded check.
            val id = item.id
            viewModel.viewModelScope.launch(
               block = `LancerViewModel$bumpMarketplaceAd$1`(viewModel, id, null, 2)
            )
            // The pending state is cleared, and the expanded row collapses only if it is this
            // item.
            state.value = null
            if (expandedId.value == id) {
               expandedId.value = null
            }
         }
      }
   }
}
