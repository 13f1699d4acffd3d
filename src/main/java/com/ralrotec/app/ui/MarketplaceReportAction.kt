/*
 * Packages a report id and action as a zero-argument callback that resolves the report.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.market.MarketplaceReport

class MarketplaceReportAction(
    val vm: LancerViewModel,
    val report: MarketplaceReport,
    val action: String
) : Function0<Unit> {
    override fun invoke() {
            vm.resolveMarketplaceReport(report.id, action)
    }
}
