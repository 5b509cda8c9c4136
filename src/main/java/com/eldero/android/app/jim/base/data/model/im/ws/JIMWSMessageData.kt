/*
 * Serializable sealed root type; JMeetingVoiceCallWSN extends it, so its subclasses form a closed
 * set.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
sealed class JIMWSMessageData
