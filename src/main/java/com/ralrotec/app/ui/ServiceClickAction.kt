/*
 * Wraps a click callback and one service record as a no-argument function that hands that record
 * to the callback when invoked.
 */
package com.ralrotec.app.ui

import com.ralrotec.app.data.ServiceRecordEntity

    class ServiceClickAction(
    private val onServiceClick: (ServiceRecordEntity) -> Unit,
    private val service: ServiceRecordEntity,
    private val classId: Int,
) :  () -> Unit {
    override fun invoke(){
        when(classId){
            0-> onServiceClick(service)
            else-> onServiceClick(service)
        }
    }
}
