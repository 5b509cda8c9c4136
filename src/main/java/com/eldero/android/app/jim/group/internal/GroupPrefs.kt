/*
 * Keeps group-screen text drafts in one MMKV store that is opened lazily and shared by every
 * Drafts value. Each Drafts value owns a key prefix, and its get, put and remove join that prefix
 * to the caller's id and read or write the text as UTF-8 bytes.
 */
package com.eldero.android.app.jim.group.internal

import com.tencent.mmkv.MMKV

/**
 * 群组模块的 MMKV 磁盘存储：群公告草稿（按群 id）与拒绝入群申请理由的草稿（按申请 id）。
 */
internal object GroupPrefs {

    private const val KV_ID_GROUP = "group"

    /**
     * Opened on first access, so MMKV must be initialised before a draft is read or written.
     */
    private val groupKv: MMKV by lazy { MMKV.mmkvWithID(KV_ID_GROUP) }

    val groupBulletinDraft = Drafts("group_bulletin_draft_")

    val groupApplyRejectReasonDraft = Drafts("group_apply_reject_reason_draft_")

    /**
     * Drafts kept under one key prefix; a key without a draft reads as null.
     */
    class Drafts internal constructor(private val prefix: String) {

        // The full key is the prefix plus the id. For example, the bulletin draft of group "7" is
        // stored under "group_bulletin_draft_7", so two prefixes never clash.
        operator fun get(key: String): String? =
            groupKv.decodeBytes(prefix + key)?.toString(Charsets.UTF_8)

        fun put(key: String, draft: String) {
            groupKv.encode(prefix + key, draft.toByteArray(Charsets.UTF_8))
        }

        fun remove(key: String) {
            groupKv.removeValueForKey(prefix + key)
        }
    }
}
