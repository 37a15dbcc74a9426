/*
 * Requests a list of songs through Retrofit and RxJava and wraps each response in a generic
 * Message. The result is delivered on the Android main thread to a NetObserver. setSubscribe binds
 * the stream to the provider's lifecycle and moves subscription and unsubscription onto the io
 * scheduler. NetObserver hands each Disposable to the ICompositeDisposable it was given. It then
 * splits a Message into code, message and data for its abstract callback, and any exception thrown
 * there is routed to onError.
 */
package com.selmerio.yanxi.view.singsong.activity;

import com.selmerio.yanxi.base.BaseFragment;
import com.selmerio.yanxi.base.ICompositeDisposable;
import com.selmerio.yanxi.entity.net.KSongMoreData;
import com.selmerio.yanxi.net.AppRetrofitKt;
import com.selmerio.yanxi.net.RESTInterface;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class Test {

    public static void setSubscribe(LifecycleProvider provider,  Observable observable, Observer observer){     //异步请求数据
        // compose comes first, so the lifecycle binding wraps the source itself. subscribeOn then
        // starts the request on io, and observeOn hands every item to the observer on the main
        // thread.
        observable.compose(provider.bindToLifecycle())
                .subscribeOn(Schedulers.io()) //写在observeOn之前，网络请求
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void loadKSongList(){
        // The same instance serves as the lifecycle provider and as the container that collects
        // the Disposable.
        BaseFragment baseFragment = new BaseFragment();


        // Asks for the list with the arguments 1 and 20, then maps the typed response into a
        // Message so NetObserver can treat any response type the same way.
        Observable<Message<KSongMoreData.Data>> kSongMoreData = AppRetrofitKt.getApiRetrofit().create(RESTInterface.CorverVersion.class)
                .getKSongList(1, 20)
                .map(new Function<KSongMoreData, Message<KSongMoreData.Data>>() {
                    @Override
                    public Message<KSongMoreData.Data> apply(KSongMoreData response) {
                        // Copies code, msg and data one by one; a response with a null data field
                        // yields a Message whose data is null.
                        Message<KSongMoreData.Data> message = new Message<>();
                        message.setCode(response.getCode());
                        message.setMessage(response.getMsg());
                        message.setData(response.getData());
                        return message;
                    }
                });
        setSubscribe(baseFragment,
                kSongMoreData,
                new NetObserver<KSongMoreData.Data>(baseFragment) {
                    @Override
                    public void onNext(Integer code, String message, KSongMoreData.Data data) {
                        // Only code 200 prints the message; every other code reaches this method
                        // and is silently ignored.
                        if (code == 200) {
                            System.out.println(message);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }


    /**
     * Base observer for Message streams: subclasses implement only the three-argument onNext and
     * onError.
     */
    public abstract static class NetObserver<T> implements Observer<Message<T>> {

        private ICompositeDisposable iCompositeDisposable;

        public NetObserver(ICompositeDisposable iCompositeDisposable) {
            this.iCompositeDisposable = iCompositeDisposable;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Registers the subscription with the container so it can be disposed of together with
            // the container's other subscriptions.
            iCompositeDisposable.addDisposable(d);
        }

        @Override
        public void onNext(Message<T> value) {
            // Catches exceptions from the subclass callback and passes them to onError instead of
            // letting them escape into the Rx chain. For example, a NullPointerException in the
            // handler in loadKSongList ends in printStackTrace.
            try {
                onNext(value.getCode(),value.getMessage(),value.getData());

            } catch (Exception e) {
                onError(e);
            }
        }

        public abstract void onNext(Integer code,String message,T data);

        /**
         * Completion needs no handling here; subclasses may override it.
         */
        @Override
        public void onComplete() {

        }
    }

    /**
     * Generic envelope of a status code, a text message and a typed payload; code defaults to 0
     * until set.
     */
    public static class Message<T> {
        private int code;
        private T data;
        private String message;
        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * Reduces a Message to its payload alone, dropping the code and the message.
     */
    private class HttpResultFunction<T> implements Function<Message<T>, T> {

        @Override
        public T apply(Message<T> tMessage) throws Exception {
            return tMessage.getData();
        }
    }
}
