/*
 * Wraps any request Observable so it runs on the io scheduler and delivers to the main thread,
 * while tying the view's loading indicator to the request's lifetime. Callers apply it with
 * compose, passing the view whose showLoading and hideLoading it calls.
 */
package com.allarel.cn.net;

import com.allarel.cn.Base.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for requests.
 */
public class RxTransformer {

    /**
     * Requests on io, results on the main thread. The view's loading shows at subscribe and hides
     * when the request ends or is disposed.
     */
    public static <T> ObservableTransformer<T, T> transformWithLoading(final BaseView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // observeOn comes before doFinally, so on completion or error hideLoading runs on
                // the main thread; on disposal it runs on whichever thread disposes.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                view.showLoading();
                            }
                        })
                        .doFinally(new Action() {
                            // doFinally fires once on success, error or dispose, so the indicator
                            // is hidden on every exit.
                            @Override
                            public void run() {
                                view.hideLoading();
                            }
                        });
            }
        };
    }
}
