/*
 * Connects an IBJYVideoPlayer to LiveData that the UI observes. Calling subscribe first stores the
 * player and registers the video-info stream and the prepared, playing-time and seek listeners. It
 * also starts album loading when albumNo is already set. Sign points live in signModelMap keyed by
 * second: reaching one by playback, or skipping one by a seek, posts showSignDialog and pauses,
 * and onSign removes the point and resumes. The visitor point works the same way but fires once,
 * because its seconds are then set to Int.MAX_VALUE. Album loading fetches the list, then a token
 * for the chosen entry, and posts albumReady, albumUpdate or albumError.
 */
package com.baijiayun.videoplayer.ui.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.videoplayer.IBJYVideoPlayer
import com.baijiayun.videoplayer.bean.AlbumInfoModel
import com.baijiayun.videoplayer.bean.TripartiteScreen
import com.baijiayun.videoplayer.bean.VideoItem
import com.baijiayun.videoplayer.player.PlayerStatus
import com.baijiayun.videoplayer.ui.bean.SignModel
import com.baijiayun.videoplayer.ui.bean.VisitorModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Collections

class VideoPlayViewModel : ViewModel() {

    private var subscriptionOfVideoInfo: Disposable? = null
    private var disposableOfVideoAlbumInfo: Disposable? = null
    private var disposableOfVideoToken: Disposable? = null

    /**
     * Read only inside subscribe, so it must be set before that call; null or empty skips album
     * loading.
     */
    var albumNo: String? = null
    /**
     * Wrapped by the list size: index 5 with 3 entries selects entry 2.
     */
    var defaultAlbumIndex = 0
    private var bjyVideoPlayer: IBJYVideoPlayer? = null
    val tripartiteScreenLiveData = MutableLiveData<TripartiteScreen>()
    val playingTimeLiveData = MutableLiveData<Int>()
    val showSignDialog = MutableLiveData<SignModel>()
    /**
     * Keyed by the playback second of each sign prompt, so two models with the same seconds keep
     * only the later one.
     */
    private val signModelMap = hashMapOf<Int, SignModel>()

    var visitorModel = VisitorModel()

    val showVisitorDialog = MutableLiveData<VisitorModel>()
    /**
     * Highest playing time seen so far; starting at -1 lets the first tick of 0 replace it.
     */
    var cacheTime = -1
    val albumError = MutableLiveData<Unit>()
    val albumInfoModelList = arrayListOf<AlbumInfoModel>()
    val albumReady = MutableLiveData<Unit>()
    val albumUpdate = MutableLiveData<Unit>()
    val videoItemLiveData = MutableLiveData<VideoItem>()

    fun subscribe(
        context: Context,
        bjyVideoPlayer: IBJYVideoPlayer,
        isVideoPlayTriple: Boolean = true
    ) {
        this.bjyVideoPlayer = bjyVideoPlayer
        subscriptionOfVideoInfo = bjyVideoPlayer.loadVideoInfoObservable
            .map {
                // Posted before the filters, so the item is published even when triple-screen
                // display is off or absent.
                videoItemLiveData.value = it
                it
            }
            .filter { isVideoPlayTriple }
            .filter { it.tripartiteScreen != null }
            .map {
                val tripartiteSubtype = it.tripartiteScreen.txt.content
                if (tripartiteSubtype.isNotEmpty()) {
                    // Orders subtitle entries by start time ascending, in place.
                    tripartiteSubtype.sortWith { o1, o2 -> o1.startTime - o2.startTime }
                }
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                tripartiteScreenLiveData.value = it.tripartiteScreen
            }

        bjyVideoPlayer.addOnPlayerStatusChangeListener { playerStatus ->
            if (playerStatus == PlayerStatus.STATE_PREPARED) {
                // drop sign points before the resumed position
                val seekTime = bjyVideoPlayer.videoMemoryPoint
                // With a memory point of 120 and sign points 60 and 180, only 180 is kept.
                val iterator = signModelMap.keys.iterator()
                while (iterator.hasNext() && signModelMap.isNotEmpty()) {
                    val key = iterator.next()
                    if (key < seekTime) {
                        iterator.remove()
                    }
                }
            }
        }
        bjyVideoPlayer.addOnPlayingTimeChangeListener { cur, _ ->
            if (cacheTime < cur) {
                cacheTime = cur
            }
            if (signModelMap.isNotEmpty()) {
                // Needs an exact second match; a tick that jumps past a key does not fire here.
                if (signModelMap.containsKey(cur)) {
                    showSignDialog.value = signModelMap[cur]
                    bjyVideoPlayer.pause()
                }
            }
            if (visitorModel.seconds == cur) {
                showVisitorDialog.value = visitorModel
                bjyVideoPlayer.pause()
                // Makes the visitor point unreachable, so neither this check nor the seek check
                // fires it again.
                visitorModel.seconds = Int.MAX_VALUE
            }
            playingTimeLiveData.value = cur
        }

        bjyVideoPlayer.addOnSeekCompleteListener { seekStartTime, seekEndTime ->
            playingTimeLiveData.value = seekEndTime
            // a seek must not skip a sign point or the visitor point
            signModelMap.keys.sorted().firstOrNull {
                // Earliest point strictly after the seek start and before its end: from 10 to 100,
                // with points 50 and 80, it picks 50, seeks back there and pauses.
                it in (seekStartTime + 1) until seekEndTime
            }?.let {
                showSignDialog.value = signModelMap[it]
                bjyVideoPlayer.seek(it)
                bjyVideoPlayer.pause()
            }
            visitorModel.takeIf {
                // Compares only against the seek end, so any seek landing at or past the visitor
                // second triggers it, whatever the direction.
                it.seconds <= seekEndTime
            }?.let {
                showVisitorDialog.value = it
                bjyVideoPlayer.seek(it.seconds)
                bjyVideoPlayer.pause()
                visitorModel.seconds = Int.MAX_VALUE
            }
        }
        albumNo?.let {
            if (it.isNotEmpty()) {
                disposableOfVideoAlbumInfo = PlayerDataLoader.getInstance(context)
                    .getObservableOfAlbumInfoVideoList(it)
                    .subscribe({ orderedList ->
                        if (orderedList.isEmpty()) {
                            // An empty list and a load failure both end in albumError.
                            albumError.value = Unit
                        } else {
                            albumInfoModelList.clear()
                            albumInfoModelList.addAll(orderedList)
                            val vid =
                                orderedList[defaultAlbumIndex % orderedList.size].videoUnique.toString()
                            // Passing true makes a successful token load post albumReady rather
                            // than albumUpdate.
                            getPlayInfoByAlbum(context, albumNo!!, vid, true)
                        }
                    }, {
                        albumError.value = Unit
                    })
            }
        }
    }

    /**
     * Loads the player token for vid and stores it on the first album entry whose videoUnique
     * matches. If no entry matches, nothing is posted. Failures post albumError only for inner
     * calls.
     */
    fun getPlayInfoByAlbum(
        context: Context,
        albumNo: String,
        vid: String,
        isInner: Boolean = false
    ) {
        disposableOfVideoToken = PlayerDataLoader.getInstance(context)
            .getObservableOfPlayInfoByAlbum(albumNo, vid)
            .subscribe({ model ->
                albumInfoModelList.forEach {
                    if (it.videoUnique == model.videoId) {
                        it.playerToken = model.playerToken
                        if (isInner) {
                            albumReady.value = Unit
                        } else {
                            albumUpdate.value = Unit
                        }
                        return@subscribe
                    }
                }
            }, {
                if (isInner) {
                    albumError.value = Unit
                }
            })
    }

    /**
     * Adds to the existing map without clearing it, so entries from earlier calls remain unless a
     * new model has the same seconds.
     */
    fun setSignModelList(signModelList: List<SignModel>) {
        if (signModelList.isNotEmpty()) {
            Collections.sort(signModelList) { o1, o2 -> o1.seconds - o2.seconds }
            signModelList.forEach {
                signModelMap[it.seconds] = it
            }
        }
    }

    /**
     * Does nothing until subscribe has stored a player.
     */
    fun seek(time: Int) {
        bjyVideoPlayer?.seek(time)
    }

    fun onSign(signModel: SignModel) {
        // Removing the point keeps it from firing again on later ticks or seeks before playback
        // resumes.
        signModelMap.remove(signModel.seconds)
        bjyVideoPlayer?.play()
    }

    /**
     * Disposes the three latest Rx subscriptions; each field holds only the most recent
     * subscription of its kind.
     */
    override fun onCleared() {
        super.onCleared()
        RxUtils.dispose(subscriptionOfVideoInfo)
        RxUtils.dispose(disposableOfVideoAlbumInfo)
        RxUtils.dispose(disposableOfVideoToken)
    }
}
