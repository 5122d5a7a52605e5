/*
 * Loads, pages and edits one video's comments for a comment view, keeping the fetched items in one
 * list that the view reads through getComments. subscribe starts with refreshComments, which
 * fetches page one and replaces the list, and loadMoreComments appends later pages. A sent comment
 * triggers a reload from page one, while likes and deletions patch the list in place and redraw
 * just one row. Every request sends the login token with a Bearer prefix, and every error message
 * goes to the view.
 */
package com.baijiayun.videoplayer.ui.videoplayer

import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.models.LPExpressionModel
import com.baijiayun.playback.bean.models.LPCommentDataModel
import com.baijiayun.playback.dataloader.PlayerDataLoader
import com.baijiayun.videoplayer.ui.activity.PBRoomRouterListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class CommentPresenter(
    val view: CommentContract.View,
    val videoId: String,
    private val loginToken: String,
    private var avatar: String? = null
) : CommentContract.Presenter {

    /**
     * Lazy, so view.viewContext is first read when the first request is built, not at
     * construction.
     */
    private val playerDataLoader: PlayerDataLoader by lazy {
        PlayerDataLoader.getInstance(view.viewContext)
    }
    private val PAGE_SIZE = 10
    /**
     * The last page requested or in flight; refreshComments resets it to 1 and loadMoreComments
     * moves it.
     */
    private var page: Int = 1
    private var hasMore: Boolean = false
    private var expressions: List<LPExpressionModel>? = null
    private var disposeOfGetComments: Disposable? = null
    private var disposeOfSendComment: Disposable? = null
    private var disposeOfLikeComment: Disposable? = null
    /**
     * getComments returns this same list, so the view sees each in-place change before the
     * matching update call.
     */
    private val comments: ArrayList<LPCommentDataModel.LPCommentItemModel> = ArrayList()
    private val disposeOfDeleteComment = CompositeDisposable()

    override fun subscribe() {
        refreshComments()
    }

    /**
     * Each request kind keeps one disposable, and a new request of that kind cancels any earlier
     * one still pending; deletions are all kept, so that each one's answer lands.
     */
    override fun unSubscribe() {
        RxUtils.dispose(disposeOfGetComments)
        RxUtils.dispose(disposeOfSendComment)
        RxUtils.dispose(disposeOfLikeComment)
        disposeOfDeleteComment.clear()
    }

    override fun destroy() {
    }

    override fun setRouter(pbRoomRouterListener: PBRoomRouterListener?) {
    }

    override fun refreshComments() {
        page = 1
        // hasMore stays true after a refresh whatever the total; only a load-more answer can clear
        // it.
        hasMore = true
        view.updateView()
        // Refresh and load-more share one disposable, so a refresh cancels a pending load-more,
        // and a load-more cancels a pending refresh.
        RxUtils.dispose(disposeOfGetComments)
        disposeOfGetComments = playerDataLoader.getVideoCommentList("Bearer ${loginToken}", videoId, page, PAGE_SIZE)
                .subscribe(
                        {
                            comments.clear()
                            comments.addAll(it.comments)
                            view.updateList()
                        }, {
                    view.showMessage(it.message)
                }
                )
    }

    override fun loadMoreComments() {
        // The page is advanced before the request and rolled back on failure, so a failed
        // load is retried for that same page on the next attempt.
        page++
        RxUtils.dispose(disposeOfGetComments)
        disposeOfGetComments = playerDataLoader.getVideoCommentList("Bearer ${loginToken}", videoId, page, PAGE_SIZE)
                .subscribe(
                        {
                            // Cleared once the pages so far cover the total. With a total of 25,
                            // page 2 gives 25 <= 20, which is false, so more remain; page 3 gives
                            // 25 <= 30, so paging stops.
                            if (it.total <= page * PAGE_SIZE)
                                hasMore = false
                            // An empty page adds nothing and skips the list update.
                            if (it.comments.isNotEmpty()) {
                                comments.addAll(it.comments)
                                view.updateList()
                            }
                        }, {
                    page--
                    view.showMessage(it.message)
                }
                )
    }

    override fun hasMore(): Boolean {
        return hasMore
    }

    override fun getComments(): ArrayList<LPCommentDataModel.LPCommentItemModel> {
        return comments
    }

    override fun getExpressions(): List<LPExpressionModel>? {
        return expressions
    }

    override fun sendComment(comment: String) {
        RxUtils.dispose(disposeOfSendComment)
        disposeOfSendComment = playerDataLoader.postComment("Bearer ${loginToken}", videoId, comment, avatar)
                .subscribe(
                        {
                            // Only a true answer reloads; the new comment then arrives in a fresh
                            // page one that replaces the list.
                            if (it)
                                refreshComments()
                        }, {
                    view.showMessage(it.message)
                }
                )
    }

    override fun likeComment(commentId: String, isLike: Boolean, position: Int) {
        RxUtils.dispose(disposeOfLikeComment)
        disposeOfLikeComment = playerDataLoader.likeComment("Bearer ${loginToken}", videoId, commentId, isLike)
                .subscribe(
                        {
                            // The flag is written at the given position and guarded only by the
                            // list's size, so a position past the end is ignored.
                            if (it && comments.size > position) {
                                comments[position].isLike = isLike
                                view.updateLike(position)
                            }
                        }, {
                    view.showMessage(it.message)
                }
                )
    }

    override fun deleteComment(commentId: String, position: Int) {
        // Each deletion is added to a composite rather than replacing a single disposable, so
        // several can be pending at once.
        disposeOfDeleteComment.add(playerDataLoader.deleteComment("Bearer ${loginToken}", videoId, commentId)
                .subscribe(
                        {
                            // Found by id: an earlier deletion's answer may have moved the comment
                            // up from position.
                            val index = comments.indexOfFirst { comment -> comment.id == commentId }
                            if (it && index >= 0) {
                                comments.removeAt(index)
                                // Removing the last comment redraws the whole list instead of
                                // removing a single row.
                                if (comments.size == 0)
                                    view.updateList()
                                else
                                    view.updateDelete(index)
                            }
                        }, {
                    view.showMessage(it.message)
                }
                ))
    }
}
