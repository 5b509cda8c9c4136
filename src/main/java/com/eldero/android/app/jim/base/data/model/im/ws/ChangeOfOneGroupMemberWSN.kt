/*
 * Serializable payload describing a change to one group member; every field has a default, so
 * absent keys decode as null or empty strings.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
data class ChangeOfOneGroupMemberWSN(
  val user: ChangeOfGroupMemberWSN.User? = null,
  val groupId: String = "",
  /**
   * 变动类型
   */
  val type: String = "",
) : JIMWSMessageData()
