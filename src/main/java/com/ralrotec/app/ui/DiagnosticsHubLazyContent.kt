/*
 * Builds the diagnostics hub list as a function object applied to a LazyListScope. On each call it
 * emits shared hero and header items, then reads the selected tab to choose between two item
 * sequences: knowledge cases and sync status for tab 0, or vehicle history for any other tab.
 * State holders are passed through to the child cards, and the header writes the chosen index back
 * into selectedTab. The history lists and sync item lists are plain values fixed when the object
 * is built.
 */
package com.ralrotec.app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralrotec.app.data.KnowledgeCaseEntity

/**
 * Implementing the function type lets an instance be passed wherever LazyColumn content is
 * expected.
 */
internal class DiagnosticsHubLazyContent(
    private val pendingItems: List<KnowledgeSyncItem>,
    private val completedItems: List<KnowledgeSyncItem>,
    private val problemText: MutableState<String>,
    private val causeText: MutableState<String>,
    private val solutionText: MutableState<String>,
    private val resultText: MutableState<String>,
    private val dateText: MutableState<String>,
    private val selectedTab: MutableIntState,
    private val caseList: State<List<KnowledgeCaseEntity>>,
    private val selectedCase: State<KnowledgeCaseEntity?>,
    private val dialogState: MutableState<DiagnosticsDialogState?>,
    private val vehicleFilter: MutableState<String?>,
    private val serviceFilter: MutableState<String?>,
    private val onCaseOpen: (KnowledgeCaseEntity) -> Unit,
    private val onGuestAction: () -> Unit,
    private val historyItems: List<ServiceEventEntity>
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        scope.item { DiagnosticsHeroSection() }
        scope.item {
            HubHeader(
                selectedTab = selectedTab.intValue,
                onTabSelected = { index -> selectedTab.intValue = index }
            )
        }
        // Tab 0 shows the knowledge cases, any other tab the vehicle history.
        if (selectedTab.intValue == 0) {
            scope.item { GuestProfileCard(onGuestAction = onGuestAction) }
            scope.item { CaseSelectorCard(caseList = caseList.value, selectedCase = selectedCase.value) }
            scope.item { DiagnosticsSyncTitle() }
            scope.item {
                SyncStatusCard(
                    pendingItems = pendingItems,
                    completedItems = completedItems,
                    problemText = problemText,
                    causeText = causeText,
                    solutionText = solutionText,
                    resultText = resultText,
                    dateText = dateText,
                    selectedTab = selectedTab,
                    dialogState = dialogState
                )
            }
            scope.item { PreparedCasesTitle() }
            // Copying the list into a local means the count, key and content lambdas all index the
            // same list. Keys are case ids, and LazyColumn rejects duplicate keys. With two cases,
            // this tab emits ten items: hero, header, guest, selector, sync title, sync status,
            // prepared title, two cards and the filter card.
            val caseItems = caseList.value
            scope.items(
                count = caseItems.size,
                key = { index -> caseItems[index].id },
                itemContent = { index ->
                    val item = caseItems[index]
                    KnowledgeCaseCard(item = item, onClick = { onCaseOpen(item) })
                }
            )
            scope.item {
                FilterBySectionCard(
                    vehicleFilter = vehicleFilter,
                    selectedTab = selectedTab
                )
            }
            // Returning here keeps the history items out of the cases tab.
            return
        }
        scope.item {
            VehicleHistoryPanel(
                dialogState = dialogState
            )
        }
        scope.item {
            VehicleHistorySummary(
                historyItems = historyItems
            )
        }
        // With no history, the tab shows only the placeholder after the panel and summary, and no
        // event cards.
        if (historyItems.isEmpty()) {
            scope.item {
                EmptyHistoryState(
                    dialogState = dialogState
                )
            }
            return
        }
        val historyItemsList = historyItems
        // History cards are keyed by event id. Three events give seven items: hero, header, panel,
        // summary and three cards.
        scope.items(
            count = historyItemsList.size,
            key = { index -> historyItemsList[index].id },
            itemContent = { index ->
                val entity = historyItemsList[index]
                ServiceEventCard(
                    item = entity,
                    vehicleFilter = serviceFilter
                )
            }
        )
    }
}
