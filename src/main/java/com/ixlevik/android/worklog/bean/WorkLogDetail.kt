/*
 * Holds one work log record as a flat set of mutable fields, with a nested attachment record as
 * its only non-scalar member. Every constructor parameter has a default, so either class can be
 * built with no arguments: strings start empty, numbers start at zero and the attachment starts
 * null.
 */
package com.ixlevik.android.worklog.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The Keep annotation tells the build's shrinker to keep these classes and members, so nothing
 * that finds them by name breaks. Being a data class, equality and hashing cover all fifty
 * constructor properties, including the nested attachment.
 */
@Keep
data class WorkLogDetail(
    var serviceItemId: String = "",
    var roleTypeId: String = "",
    var workTypeId: String = "",
    var opportunityName: String = "",
    var opportunityId: String = "",
    var iid: Long = 0,
    var serviceCode: String = "",
    var transactId: Long = 0,
    var iterationName: String = "",
    var workTypeName: String = "",
    var typeName: String = "",
    var currentDate: String = "",
    var workload: Float = 0F,
    var userName: String = "",
    var jtodoName: String = "",
    var roleType: Int = 0,
    var weekTaskId: String = "",
    var taskTypeName: String = "",
    var needWeekPlan: String = "",
    var crmPlanName: String = "",
    var crmPlanId: String = "",
    var userId: String = "",
    var percent: Int = 0,
    var startEarlyId: Long = 0,
    var spec: String = "",
    var taskName: String = "",
    var customerName: String = "",
    var taskTypeId: String="",
    var customerId: String = "",
    var roleTypeName: String = "",
    var serviceItemName: String = "",
    var contractId: String = "",
    var transactName: String = "",
    var jtodoId: String = "",
    var startTime: String = "",
    var typeId: String = "",
    var contractName: String = "",
    var contactId: String = "",
    var contactName: String = "",
    var endTime: String = "",
    var startEarlyName: String = "",
    var projectName: String = "",
    var iterationId: String = "",
    var projectId: String = "",
    var taskId: String = "",
    var tempTaskId: String = "",
    var tempTaskName: String = "",
    var transactUid: String = "",
    var applyName: String = "",
    var logAttachEntity: LogAttachEntity? = null
) : Serializable {
    // Must stay Serializable, because serializing a record whose attachment is non-null also
    // serializes this object. Note that iid is a String here but a Long in the outer class.
    @Keep
    data class LogAttachEntity(
        var relatedServiceId: String = "",
        var iid: String = "",
        var relatedServiceName: String = "",
        var jasTaskType: String = "",
        var logId: String = "",
        var serviceId: String = "",
        var serviceName: String = ""
    ) : Serializable
}
