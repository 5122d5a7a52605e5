/*
 * Bridges Android view clicks and background work into RxJava streams, and tidies up emitters and
 * disposables. clicks wraps a view in ViewClickObservable. Its Listener is both the click callback
 * and the Disposable handed to the observer, so disposing the subscription removes the click
 * listener. The two transformers subscribe on the IO scheduler and deliver on the Android main
 * thread. onError and dispose do nothing to streams that are already disposed.
 */
package com.baijiayun.bjyutils.reactivex

import android.view.View
import com.baijiayun.bjyutils.kt.checkMainThread
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RxUtils {

    companion object {

        @JvmStatic
        fun clicks(view: View): Observable<Int> = ViewClickObservable(view)

        @JvmStatic
        fun <T> flowableIO2Main(): FlowableTransformer<T, T> = FlowableTransformer { flowable ->
            flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        @JvmStatic
        fun <T> observableIO2Main(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }

        @JvmStatic
        fun onError(emitter: ObservableEmitter<*>, throwable: Throwable?) {
            // The error is only emitted while the emitter is live; otherwise the throwable is
            // dropped.
            if (!emitter.isDisposed) {
                emitter.onError(throwable!!)
            }
        }

        @JvmStatic
        fun dispose(disposable: Disposable?) {
            // Null or already-disposed handles are left alone, so repeated calls are harmless.
            if (disposable != null && !disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    private class ViewClickObservable(private val view: View) : Observable<Int>() {
        override fun subscribeActual(observer: Observer<in Int>) {
            // When checkMainThread returns false, no disposable is sent and no listener is set.
            if (!checkMainThread(observer)) {
                return
            }
            val clickListener = Listener(view, observer)
            // onSubscribe runs before the listener is attached, so the observer holds the
            // disposable before any click can arrive.
            observer.onSubscribe(clickListener)
            view.setOnClickListener(clickListener)
        }

        private class Listener(
            private val view: View,
            private val observer: Observer<in Int>
        ) : MainThreadDisposable(), View.OnClickListener {

            override fun onClick(v: View) {
                // Clicks that arrive after disposal are ignored.
                if (!isDisposed) {
                    observer.onNext(v.id)
                }
            }

            /**
             * MainThreadDisposable runs this once, on the main thread; clearing the listener stops
             * the view from referencing the observer.
             */
            override fun onDispose() {
                view.setOnClickListener(null)
            }
        }
    }
}
