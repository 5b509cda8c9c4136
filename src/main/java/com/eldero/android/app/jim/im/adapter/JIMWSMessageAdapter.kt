/*
 * Turns incoming WebSocket frames into JIMWSMessage values. fromMessage turns bytes into UTF-8
 * text, and parse reads the integer "command" field. parseCommand maps that command to a
 * serializable type, and parseBody decodes either the whole frame (for WS_LOGIN) or the "data"
 * string into that type. Factory builds one adapter per requested Type, all sharing one lenient
 * Json decoder. Frames without a readable command are decoded directly as the adapter's own type.
 * A failed GROUP_MEMBER_REMOVE decode is retried with the single-member payload, and any other
 * failure throws.
 */
package com.eldero.android.app.jim.im.adapter

import com.eldero.android.app.jim.base.data.model.im.ws.BLackListWSN
import com.eldero.android.app.jim.base.data.model.im.ws.BulletinWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfAccountStatus
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfFriendshipWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfOneGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfSpecialAttentionWSN
import com.eldero.android.app.jim.base.data.model.im.ws.CollapseMessagePlusOneWSN
import com.eldero.android.app.jim.base.data.model.im.ws.CollapseMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmAtMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.FriendshipApplicationWSN
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessage
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessageData
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSN
import com.eldero.android.app.jim.base.data.model.im.ws.MessagePushDetailSwitchWSN
import com.eldero.android.app.jim.base.data.model.im.ws.MessagePushSwitchWSN
import com.eldero.android.app.jim.base.data.model.im.ws.NoDisturbChatMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ReadChatMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ReadChatRecordWSN
import com.eldero.android.app.jim.base.data.model.im.ws.RemoveChatMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ScreenSecurityChangeWSN
import com.eldero.android.app.jim.base.data.model.im.ws.SendChatMessageSuccessWSN
import com.eldero.android.app.jim.base.data.model.im.ws.UpdateGroupIconWSN
import com.eldero.android.app.jim.base.data.model.im.ws.UpdateGroupNameWSN
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.data.model.im.ws.WSCommand
import com.eldero.android.app.jim.base.data.model.im.ws.WSHeartbeat
import com.eldero.android.app.jim.base.data.model.im.ws.WSLogin
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotify
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotifyMessage
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.socketx.Message
import com.eldero.android.platform.socketx.MessageAdapter
import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.json.JSONException
import org.json.JSONObject

/**
 * description: 将 WebSocket 消息转换为 [JIMWSMessage]，无法识别的命令会抛出异常。
 */
internal class JIMWSMessageAdapter<T> private constructor(
    private val type: Type,
    private val jsonDecoder: Json
) : MessageAdapter<T> {

    /**
     * Both frame kinds end in parse; Bytes frames are read as UTF-8 JSON text.
     */
    override fun fromMessage(message: Message): T {
        return when (message) {
            is Message.Text -> {
                parse(message.value)
            }

            is Message.Bytes -> {
                val bodyString = String(message.value, Charsets.UTF_8)
                parse(bodyString)
            }
        }
    }

    /**
     * Works in three tiers: normal command dispatch, a JSONException fallback that decodes the
     * frame as the adapter's own type, and a generic-exception fallback that retries only
     * group-member removal.
     */
    private fun parse(bodyString: String): T {
        LogDog.d("bodyString = $bodyString", TAG)
        return try {
            with(JSONObject(bodyString)) {
                // JSONObject throws JSONException on text that is not JSON, and getInt does the
                // same when "command" is absent or not numeric; both cases send control to the
                // first catch block.
                val command = getInt("command")
                val messageType = parseCommand(command)
                val body: Any? =
                    if (messageType == typeOf<WSLogin>()) {
                        parseBody(bodyString, messageType)
                    } else {
                        parseBody(getString("data"), messageType)
                    }
                if (body == null) {
                    error("无法解析消息")
                } else {
                    // The checked cast to JIMWSMessageData requires every mapped payload type to
                    // implement it; a ClassCastException here lands in the generic handler below.
                    JIMWSMessage(command = command, data = body as JIMWSMessageData) as T
                }
            }
        } catch (e: JSONException) {
            // Reached when the frame is not JSON or lacks an integer command; the whole body is
            // decoded with the Type given to Factory.create. An exception thrown inside this block
            // propagates to the caller, because sibling catch clauses do not cover it.
            LogDog.e(e, TAG)
            val msg = parseBody(bodyString) as T?
            msg ?: error("无法解析消息")
        } catch (e: Exception) {
            // Second chance for other failures, such as a SerializationException from parseBody or
            // the IllegalStateException from parseCommand: the frame is parsed again and only
            // GROUP_MEMBER_REMOVE gets a retry.
            try {
                with(JSONObject(bodyString)) {
                    val command = getInt("command")
                    when (WSCommand.fromCommand(command)) {
                        // GROUP_MEMBER_REMOVE was first tried as ChangeOfGroupMemberWSN, the type
                        // it shares with GROUP_MEMBER_ADD; here the same payload is decoded as
                        // ChangeOfOneGroupMemberWSN instead.
                        WSCommand.GROUP_MEMBER_REMOVE -> {
                            parseBody(
                                json = getString("data"),
                                type = typeOf<ChangeOfOneGroupMemberWSN>()
                            )?.let {
                                  // Non-local return from parse out of the let lambda, so the
                                  // throw below runs only when the decode yields null.
                                  return JIMWSMessage(
                                    command = command, data = it as JIMWSMessageData
                                ) as T
                            }
                            throw IllegalStateException("无法解析消息")
                        }

                        else -> {
                            LogDog.e(e, TAG)
                            error("无法解析消息")
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches the deliberate throws above as well as any new parse errors, so every
                // failure on this path reaches the caller as one IllegalStateException with the
                // same message.
                LogDog.e(e, TAG)
                error("无法解析消息")
            }
        }
    }

    /**
     * Outgoing data must already be a serialized String; any other T fails the cast with
     * ClassCastException.
     */
    override fun toMessage(data: T): Message {
        return Message.Text(data as String)
    }

    /**
     * KType overload, used with the types chosen by parseCommand; the serializer is looked up from
     * the default Json's serializersModule, while decoding uses the configured jsonDecoder.
     */
    private fun parseBody(
        json: String,
        type: KType
    ): Any? {
        LogDog.d("parseBody: $json", TAG)
        return jsonDecoder.decodeFromString(
            Json.serializersModule.serializer(type), json
        )
    }

    /**
     * Type overload whose default is the adapter's own type; the JSONException fallback calls it
     * without a type argument.
     */
    private fun parseBody(
        json: String,
        type: Type = this@JIMWSMessageAdapter.type
    ): Any? {
        LogDog.d("parseBody: $json", TAG)
        return jsonDecoder.decodeFromString(
            Json.serializersModule.serializer(type), json
        )
    }

    /**
     * Maps a numeric command through WSCommand.fromCommand to its payload type. Several commands
     * share one type: for example DING, SCHEDULE and LINK_RECOGNITION all decode as WSChatMessage,
     * and both group-member commands use ChangeOfGroupMemberWSN.
     */
    private fun parseCommand(command: Int): KType {
        val jsonString: KType? = when (WSCommand.fromCommand(command)) {
            WSCommand.GROUP_MEMBER_REMOVE,
            WSCommand.GROUP_MEMBER_ADD -> typeOf<ChangeOfGroupMemberWSN>()

            WSCommand.BULLETIN -> typeOf<BulletinWSN>()

            WSCommand.RECEIVE_CHAT_MESSAGE,
            WSCommand.SCHEDULE,
            WSCommand.CHAT_MESSAGE_TOP,
            WSCommand.DING,
            WSCommand.DING_READ,
            WSCommand.J_LEARNING_LIVE,
            WSCommand.JMS_CARD_OPERATION,
            WSCommand.LINK_RECOGNITION -> typeOf<WSChatMessage>()

            WSCommand.CHAT_MESSAGE_READ -> typeOf<ReadChatMessageWSN>()

            WSCommand.REMOVE_CHAT_MESSAGE -> typeOf<RemoveChatMessageWSN>()

            WSCommand.HEARTBEAT -> typeOf<WSHeartbeat>()

            WSCommand.FRIEND_APPLY -> typeOf<FriendshipApplicationWSN>()

            WSCommand.FRIEND_RELATION_CHANGE -> typeOf<ChangeOfFriendshipWSN>()

            WSCommand.CHAT_MESSAGE_DISTURB -> typeOf<NoDisturbChatMessageWSN>()

            WSCommand.CHAT_MESSAGE_RECORD_READ -> typeOf<ReadChatRecordWSN>()

            WSCommand.CONFIRM_AT_MESSAGE -> typeOf<ConfirmAtMessageWSN>()

            WSCommand.CHAT_MESSAGE_WITHDRAW -> typeOf<WSSystemNotify<WSSystemNotifyMessage.WithdrawMessage>>()

            WSCommand.SPECIAL_ATTENTION -> typeOf<ChangeOfSpecialAttentionWSN>()

            WSCommand.ACCOUNT_STATE_CHANGE -> typeOf<ChangeOfAccountStatus>()

            WSCommand.MESSAGE_SEND_SUCCESS -> typeOf<SendChatMessageSuccessWSN>()

            WSCommand.OFFLINE_PUSH -> typeOf<MessagePushSwitchWSN>()

            WSCommand.OFFLINE_PUSH_DETAIL -> typeOf<MessagePushDetailSwitchWSN>()

            WSCommand.BLACKLIST -> typeOf<BLackListWSN>()

            WSCommand.SCREEN_SECURITY -> typeOf<ScreenSecurityChangeWSN>()

            WSCommand.GROUP_AVATAR_CHANGE -> typeOf<UpdateGroupIconWSN>()

            WSCommand.GROUP_NAME_CHANGE -> typeOf<UpdateGroupNameWSN>()

            WSCommand.J_MEETING -> typeOf<JMeetingWSN>()

            WSCommand.COLLAPSE_MESSAGE -> typeOf<CollapseMessageWSN>()

            WSCommand.COLLAPSE_MESSAGE_PLUS_ONE -> typeOf<CollapseMessagePlusOneWSN>()

            //////////// 系统通知开始 ////////////
            WSCommand.BAN_GROUP ->
                typeOf<WSSystemNotify<WSSystemNotifyMessage.BanGroup>>()

            WSCommand.CUSTOM -> typeOf<WSSystemNotify<WSSystemNotifyMessage.ScheduleAndTodo>>()
            //////////// 系统通知结束 ////////////
            WSCommand.WS_LOGIN -> typeOf<WSLogin>()

            else -> null
        }
        // Unmapped commands throw here, and the generic handler in parse then logs the failure and
        // rethrows it as its standard error.
        if (jsonString != null) {
            return jsonString
        } else {
            throw IllegalStateException("无法解析消息")
        }
    }

    class Factory(
        private val jsonDecoder: Json = Json {
            coerceInputValues = true
            isLenient = true
            ignoreUnknownKeys = true
        }
    ) : MessageAdapter.Factory {

        // Annotations are ignored; each call creates a fresh adapter, and every adapter shares
        // this factory's decoder.
        override fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*> {
            return JIMWSMessageAdapter<Any>(type, jsonDecoder)
        }
    }

    companion object {
        private const val TAG = "JIMWSMessageAdapter"
    }
}
