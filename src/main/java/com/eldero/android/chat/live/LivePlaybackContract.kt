/*
 * Pairs the screen and the presenter for the playback list. The presenter fetches pages, deletes
 * records and forwards them. The view receives a first page, further pages, the end of loading, or
 * the position of a deleted row.
 */
package com.eldero.android.chat.live

import com.eldero.android.base.IView

class LivePlaybackContract {

    interface View : IView {
        fun loadMore(playbackList: List<LivePlaybackBean>)

        fun loadRefresh(playbackList: List<LivePlaybackBean>)

        fun finishLoad()

        fun deleteSucceeded(position: Int)
    }

    interface Presenter {
        /**
         * @param playType 1.全部直播    2.本群直播
         */
        fun requestPlayBack(
            userId: String?,
            groupId: String?,
            playType: Int,
            searchText: String?,
            pageNo: Int,
        )

        fun requestDelete(
            id: String,
            userId: String?,
            position: Int,
        )

        fun forwardVideo(
            groupId: String,
            videoUrl: String,
        )
    }
}
