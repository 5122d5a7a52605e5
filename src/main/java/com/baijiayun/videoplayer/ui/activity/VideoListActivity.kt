/*
 * Plays a vertically paged list of videos with one shared player view, which is moved into
 * whichever list item snaps to the center. The video list and the starting index arrive as intent
 * extras, the list as JSON. Loaded video details are cached by videoId from two sources: the
 * player's own load stream and a preload of one neighbouring item. When scrolling settles, play()
 * switches the source, moves the view into the snapped holder and starts that preload. Refresh and
 * load-more are passed to CallbackManager listeners, new data returns through onVideoListCallback
 * and force-plays the centered item, and onDestroy releases the subscriptions and the view.
 */
package com.baijiayun.videoplayer.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.BJYPlayerSDK
import com.baijiayun.bjyutils.kt.immersiveStatusBar
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.playback.util.PBJsonUtils
import com.baijiayun.videoplayer.bean.VideoItem
import com.baijiayun.videoplayer.event.BundlePool
import com.baijiayun.videoplayer.render.AspectRatio
import com.baijiayun.videoplayer.ui.bean.VideoInfoModel
import com.baijiayun.videoplayer.ui.databinding.BjyPbActivityVideoListBinding
import com.baijiayun.videoplayer.ui.listener.CallbackManager
import com.baijiayun.videoplayer.ui.videoplayer.adapter.VideoAdapter
import com.baijiayun.videoplayer.ui.videoplayer.adapter.VideoViewHolder
import com.baijiayun.videoplayer.ui.widget.BJYVideoView
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class VideoListActivity : BaseActivity() {

    /**
     * Adapter index of the item now playing, where -1 means none, so the next play() cannot match
     * it and will switch source.
     */
    private var currentPosition = -1
    /**
     * Set on every scroll step to whether dy was negative; play() uses it to pick which neighbour
     * to preload.
     */
    private var isDownScroll = false
    private var videoInfoModelList = arrayListOf<VideoInfoModel>()
    /**
     * Video details keyed by videoId as a string; a hit lets play() set up from the cached item
     * instead of loading by id and token.
     */
    private var videoItemMap = hashMapOf<String, VideoItem>()
    private var disposableOfLoadVideoInfo: Disposable? = null
    private var loadVideoInfoDisposable: Disposable? = null

    private val adapter by lazy {
        VideoAdapter()
    }

    /**
     * A single view reused for every list item, so only one video renders at a time.
     */
    private val videoView by lazy {
        BJYVideoView(this@VideoListActivity).apply {
            setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT)
            setRenderType(0)
        }
    }

    private val snapHelper by lazy {
        PagerSnapHelper()
    }

    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    private var _binding: BjyPbActivityVideoListBinding? = null
    /**
     * Valid only between onCreate and onDestroy, since onDestroy sets the backing field to null
     * and this getter uses !!.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BJYPlayerSDK.isVideoList = true
        _binding = BjyPbActivityVideoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        immersiveStatusBar(window)

        initData()
        initView()
    }

    private fun initData() {
        // Falls back to index 0 when the extra is missing.
        currentPosition = intent.getIntExtra("pb_room_video_position", 0)
        val listJson = intent.getStringExtra("pb_room_video_model_list")
        videoInfoModelList = PBJsonUtils.gson.fromJson<ArrayList<VideoInfoModel>>(listJson, object : TypeToken<ArrayList<VideoInfoModel>>() {}.type)
    }

    private fun initView() {

        videoView.initPlayer(bjyVideoPlayer)
        baseVideoView = videoView
        subscribe()
        // Passes the player config to the view's components under the key "videoConfig".
        videoView.sendCustomEvent(-80049, BundlePool.obtain().apply {
            putSerializable("videoConfig", videoPlayerConfig)
        })
        // Makes each fling settle on exactly one item, which findSnapView later returns as the one
        // to play.
        snapHelper.attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Caches every item the player loads, so scrolling back to a video reuses its details.
        disposableOfLoadVideoInfo = bjyVideoPlayer.loadVideoInfoObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe { videoItem ->
                    videoItemMap[videoItem.videoId.toString()] = videoItem
                }

        bjyVideoPlayer.addOnFirstFrameListener {
            // Posted so the snap view is looked up on the UI thread after layout; the cover of the
            // centered item is hidden once its first frame shows.
            binding.recyclerView.post {
                val centerView = snapHelper.findSnapView(layoutManager)
                        ?: return@post
                val viewHolder = binding.recyclerView.getChildViewHolder(centerView)
                        as VideoViewHolder
                viewHolder.setCoverVisibility(View.GONE)
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Playback switches only when scrolling stops, and play() itself ignores a settle
                // on the same position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    play()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isDownScroll = dy < 0
            }
        })

        videoView.setComponentEventListener { event, _ ->
            if (event == -80007) {
                finish()
            }
        }

        if (currentPosition != -1) {
            // The jump happens first and the forced play is posted, so the target item is laid out
            // before findSnapView looks for it.
            binding.recyclerView.scrollToPosition(currentPosition)
            binding.recyclerView.post {
                play(true)
            }
        }

        adapter.setNewData(videoInfoModelList)

        binding.refreshLayout.setOnRefreshListener {
            // Clears the no-more-data state so load-more works again after a refresh; refresh ends
            // at once without waiting for data.
            binding.refreshLayout.setNoMoreData(false)
            CallbackManager.getInstance().onVideoListRefreshListener?.onRefresh()
            binding.refreshLayout.finishRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            CallbackManager.getInstance().onVideoListRefreshListener?.onLoadMore()
            binding.refreshLayout.finishLoadMore()
        }

        CallbackManager.getInstance().onVideoListCallback = object : CallbackManager.OnVideoListCallback {

            override fun onDataChange(videoImageModelList: MutableList<VideoInfoModel>) {
                // The callback is stored in a shared manager and may fire after this activity is
                // gone, so it returns early then.
                if (isDestroyed || isFinishing) {
                    return
                }
                videoInfoModelList.clear()
                videoInfoModelList.addAll(videoImageModelList)
                adapter.setNewData(videoInfoModelList)
                // Resetting to -1 plus forcePlay makes the centered item restart even if its index
                // is unchanged.
                currentPosition = -1
                binding.recyclerView.post {
                    play(true)
                }
            }

            override fun onLoadNoMoreData() {
                if (isDestroyed || isFinishing) {
                    return
                }
                binding.refreshLayout.setNoMoreData(true)
            }
        }
    }

    /**
     * forcePlay skips the same-position check, used after the first layout and after a data
     * change.
     */
    private fun play(forcePlay: Boolean = false) {
        val centerView = snapHelper.findSnapView(layoutManager)
                ?: return
        // Local shadows the field; the field is updated from it below.
        val currentPosition = binding.recyclerView.getChildAdapterPosition(centerView)

        if (!forcePlay && this.currentPosition == currentPosition) {
            return
        }

        this.currentPosition = currentPosition
        if (bjyVideoPlayer.isPlaying) {
            bjyVideoPlayer.stop()
        }
        // Stopped and reset before the new source is set, so the old video does not carry over.
        videoView.reset()
        val videoInfoModel = videoInfoModelList[currentPosition]
        val videoItem = videoItemMap[videoInfoModel.videoId.toString()]
        if (videoItem == null) {
            videoView.setupOnlineVideoWithId(videoInfoModel.videoId, videoInfoModel.token)
        } else {
            videoView.setupOnlineVideoWithVideoItem(videoItem)
        }
        // The view may still sit in the previous holder, and Android rejects adding a view that
        // already has a parent.
        removeViewFromParent(videoView)
        val viewHolder = binding.recyclerView.getChildViewHolder(centerView)
                as VideoViewHolder
        viewHolder.videoContainer.addView(videoView, FrameLayout.LayoutParams(-1, -1))

        // With a single item there is nothing to preload. At index 0 the neighbour is index 1, at
        // the last index the one before it. Otherwise the sign of the last dy picks the next or
        // the previous item.
        if (videoInfoModelList.size > 1) {
            // Example with 5 items: index 0 preloads 1, index 4 preloads 3, index 2 preloads 1
            // after a negative dy and 3 otherwise.
            val nextItemPosition = if (this.currentPosition == 0
                    || this.currentPosition == videoInfoModelList.size - 1) {
                if (this.currentPosition == 0) 1 else this.currentPosition - 1
            } else if (!isDownScroll) {
                this.currentPosition + 1
            } else {
                this.currentPosition - 1
            }
            val nextVideoInfoModel = videoInfoModelList[nextItemPosition]
            preloadNextItem(nextVideoInfoModel)
        }
    }

    /**
     * 预加载videoItem
     */
    private fun preloadNextItem(videoInfoModel: VideoInfoModel) {
        // Already cached, whether by the player stream or an earlier preload, so no request is
        // made.
        if (videoItemMap[videoInfoModel.videoId.toString()] != null) {
            return
        }
        // Each call replaces this field, and the result is stored by the item's videoId for play()
        // to use.
        loadVideoInfoDisposable = PlayerDataLoader.getInstance(this).getLoadVideoInfoObservable(
                videoInfoModel.videoId,
                videoInfoModel.token,
                "",
                true
        ).subscribe({ videoItem ->
            videoItemMap[videoItem.videoId.toString()] = videoItem
        }, {
            // A failed preload is skipped; play() then loads the item by id and token.
        })
    }

    /**
     * Releases the player-stream and preload subscriptions and the shared view, then drops the
     * binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(disposableOfLoadVideoInfo)
        RxUtils.dispose(loadVideoInfoDisposable)
        videoView.onDestroy()
        _binding = null
    }
}
