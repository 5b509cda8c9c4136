package com.eldero.android.app.jim.utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import io.reactivex.Observable;

/**
 * Process-wide event bus; posts reach every current subscriber, filtered by code, uri or type.
 */
public class RxBus {
    private final Subject<Object> _bus;
    private volatile static RxBus mDefaultInstance;

    private RxBus(){
        Subject<Object> bus = PublishSubject.create();
        // Serialized, so posts from several threads reach subscribers one at a time.
        _bus = bus.toSerialized();
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static RxBus getInstace(){
        if (mDefaultInstance == null){
            //dcl
            synchronized (RxBus.class){
                if (mDefaultInstance == null) {
                    mDefaultInstance = new RxBus();
                }
            }
        }
        return mDefaultInstance;
    }

    /**
     * 判断观察者是否成功注册
     * @return 已成功注册返回true
     */
    public boolean hasObservers() {
        return _bus.hasObservers();
    }

    /**
     * 发送一个新数据
     * @param content 数据
     */
    public <T> void post(int code, T content) {
        post(code, RxEventMsg.EMPTY_URI, content);
    }

    /**
     * 发送一个新数据
     * @param content 数据
     */
    public <T> void post(String uri, T content) {
        post(RxEventMsg.EMPTY, uri, content);
    }

    /**
     * 发送一个新数据
     * @param code 事件区分码
     * @param obj 数据
     */
    public <T> void post(int code, String uri, T obj) {
        RxEventMsg rxMsg = new RxEventMsg();
        rxMsg.setCode(code);
        rxMsg.setUri(uri);
        rxMsg.setContent(obj);
        post(rxMsg);
    }

    /**
     * 发送一个新数据
     * @param msg 消息封装体
     */
    public void post(RxEventMsg<?> msg) {
        _bus.onNext(msg);
    }

    public Observable<Object> toObservable() {
        return _bus;
    }

    /**
     * 选择性收取消息
     * @param code 希望收取的消息码
     * @return 被观察者
     */
    public Observable<RxEventMsg> toObservable(int code) {
        return toObservable(code, RxEventMsg.EMPTY_URI);
    }

    /**
     * 选择性收取消息
     * @param uri 希望收取的消息内容
     * @return 被观察者
     */
    public Observable<RxEventMsg> toObservable(String uri) {
        return toObservable(RxEventMsg.EMPTY, uri);
    }

    /**
     * 选择性收取消息
     * @param code 希望收取的消息码
     * @param uri  希望收取的消息内容
     * @return 被观察者
     */
    public Observable<RxEventMsg> toObservable(int code, String uri) {
        // Both code and uri must match exactly, so a message posted with only a code is received
        // only by toObservable(code) or a listener asking for EMPTY_URI; a null uri on a message
        // makes this filter throw.
        return _bus.ofType(RxEventMsg.class)
                .filter(msg -> (msg.getCode() == code)&&(msg.getUri().equals(uri)));
    }


    /**
     * 选择性收取消息
     * @param eventType 期望的事件类型
     * @param <T> 消息内容的数据类型
     * @return  被观察者
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // Matches on the posted object's class, so RxEventMsg posts arrive here only when
        // eventType is RxEventMsg or a supertype.
        return _bus.ofType(eventType);
    }
}
