/*
 * Holds one work log entry as a mutable data class whose fields all have defaults, so an instance
 * can be built with no arguments and filled in afterwards. The entry and its nested attachment
 * class both implement java.io.Serializable, so they serialize together.
 */
package com.ixlevik.android.worklog.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class WorkLog(
        var currentDate: String = "",
        var startNum: String = "",
        var endNum: String = "",
        var typeId: Int = 0,
        var workload: Float = 0.0f,
        var percent: Int = 0,
        var isDefault: Int = 0,
        var contractId: String = "",
        var contractName: String = "",
        var startEarlyId: String = "",
        var startEarlyName: String = "",
        var transactId: String = "",
        var defaultTaskId: String = "",
        var afterSaleId: String = "",
        var customerId: String = "",
        var milestoneId: String = "",
        var projectMilestoneId: String = "",
        var projectId: String = "",
        var tempTaskId: String = "",
        var tempTaskName: String = "",
        var workTypeId: String = "",
        var projectSetId: String = "",
        var roleTypeId: String = "",
        var transactUid: String = "",
        var serviceCode: String = "",
        var taskId: String = "",
        var jtodoId: String = "",
        var jtodoName: String = "",
        var taskTypeId: String = "",
        var id: String = "",
        var start: String = "",
        var end: String = "",
        var projectName: String = "",
        var customerName: String = "",
        var transactName: String = "",
        var defaultTaskName: String = "",
        var title: String = "",
        var typeName: String = "",
        var taskName: String = "",
        var color: String = "",
        var allDay: Boolean = false,
        var applyName: String = "",
        var formatWorkHour: Float = 0f,
        var logAttachEntity: LogAttachEntity? = null) : Serializable {

    // Holds only name strings, each defaulting to empty. It must stay Serializable, because
    // serializing the outer entry includes it whenever logAttachEntity is non-null.
    @Keep
    data class LogAttachEntity(
            var workTypeName: String = "",
            var taskTypeName: String = "",
            var taskName: String = "",
            var projectName: String = "",
            var iterationName: String = "",
            var serviceName: String = "",
            var customerName: String = "",
            var jtodoName: String = "",
            var applyName: String = ""
    ) : Serializable


}
