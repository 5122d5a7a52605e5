package com.baijiayun.liveuibase.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.bjyutils.log.LPLogger
import io.reactivex.CompletableSource
import io.reactivex.Observer
import io.reactivex.subjects.CompletableSubject
import com.uber.autodispose.ScopeProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the UI view models: subclasses start their room subscriptions in [subscribe] and keep
 * them in [compositeDisposable], which is disposed when the view model is cleared.
 */
abstract class BaseViewModel : ViewModel(), ScopeProvider {

    val compositeDisposable = CompositeDisposable()

    /** Completes when the view model is cleared: the scope of its AutoDispose subscriptions. */
    private val clearedScope = CompletableSubject.create()

    /**
     * AutoDispose subscriptions scoped to this view model end when clearedScope completes in
     * onCleared.
     */
    override fun requestScope(): CompletableSource = clearedScope

    /** A message (string resource) the owner of the view model shows as a toast. */
    val showToastMessage = MutableLiveData<Int>()

    /**
     * Starts the view model's subscriptions; called by its owner once the room is ready.
     */
    open fun subscribe() {}

    override fun onCleared() {
        super.onCleared()
        // Subscriptions end first, then the scope completes. A disposed CompositeDisposable
        // disposes anything added to it later at once.
        compositeDisposable.dispose()
        clearedScope.onComplete()
    }

    /**
     * Observer that keeps its own subscription: an error is logged and ends it, and [dispose]
     * ends it from outside. Subclasses override only [onNext].
     */
    abstract class DisposingObserver<T> : Observer<T> {
        private var disposable: Disposable? = null

        override fun onSubscribe(d: Disposable) {
            disposable = d
        }

        override fun onError(e: Throwable) {
            LPLogger.e("DisposingObserver", e.toString())
            dispose()
        }

        override fun onComplete() {
            dispose()
        }

        fun dispose() {
            // takeIf avoids disposing twice. Clearing the field makes isDisposed report true
            // afterwards.
            disposable?.takeIf { !it.isDisposed }?.dispose()
            disposable = null
        }

        /**
         * This also reads true before onSubscribe, while no disposable is held.
         */
        val isDisposed: Boolean get() = disposable?.isDisposed ?: true
    }
}
