/*
 * Wraps the RequestBean DAO in RxJava Observables: insertBean stores data under a flag only when
 * that flag is absent and emits whether it did, and queryBean emits the stored bean or nothing.
 * Each Observable runs its DAO work in a static emit method that rethrows any failure unchanged
 * through sneakyThrow, so Observable.create passes it to onError.
 */
package com.eldero.android.http.request;

import com.eldero.android.app.jim.utils.UtilsConfig;
import com.eldero.android.http.common.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;


public class RequestModle {
    /**
     * 按flag插入RequestBean对象，flag已存在时发送false
     */

    public Observable<Boolean> insertBean(String flag, String data) {
        // Observable.create is cold: nothing reaches the database until subscription, and every
        // subscription repeats the check and insert.
        return Observable.create((ObservableEmitter<Boolean> emitter) -> emitInsertBean(flag, data, emitter)).compose(RxSchedulers.applySchedulers());
    }

    private static void insertBeanTask(String flag, String data, ObservableEmitter<Boolean> emitter) throws Exception {
        // An existing flag emits false and leaves its data untouched, e.g. inserting ("a","x")
        // then ("a","y") emits true, then false, and "x" stays stored.
        if (RequestDatabase.getInstance(UtilsConfig.app).requestDao().query(flag) != null) {
            ((ObservableEmitter) emitter).onNext(false);
        } else {
            RequestBean bean = new RequestBean();
            bean.setFlag(flag);
            bean.setData(data);
            RequestDatabase.getInstance(UtilsConfig.app).requestDao().insert(bean);
            ((ObservableEmitter) emitter).onNext(true);
        }
        ((ObservableEmitter) emitter).onComplete();
    }

    // subscribe callback of insertBean; checked exceptions are rethrown unchanged
    public static void emitInsertBean(String flag, String data, ObservableEmitter emitter) {
        try {
            insertBeanTask(flag, data, emitter);
        } catch (Throwable e) {
            // sneakyThrow never returns; the throw keyword only lets this branch end without
            // falling through.
            throw sneakyThrow(e);
        }
    }


    /**
     * 查询
     */

    public Observable<RequestBean> queryBean(String flag) {
        // When no row matches, subscribers get onComplete with no item rather than an error.
        return Observable.create((ObservableEmitter<RequestBean> emitter) -> emitQueryBean(flag, emitter)).compose(RxSchedulers.applySchedulers());
    }

    private static void queryBeanTask(String flag, ObservableEmitter<RequestBean> emitter) throws Exception {
        // query returns null when no row has this flag; in that case nothing is emitted
        // before completion.
        RequestBean oldBean = RequestDatabase.getInstance(UtilsConfig.app).requestDao().query(flag);
        ObservableEmitter createEmitter = (ObservableEmitter) emitter;
        if (oldBean != null) {
            createEmitter.onNext(oldBean);
        }
        createEmitter.onComplete();
    }

    // subscribe callback of queryBean; checked exceptions are rethrown unchanged
    public static void emitQueryBean(String flag, ObservableEmitter emitter) {
        try {
            queryBeanTask(flag, emitter);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original Throwable, checked or not, is thrown as
     * is without wrapping and without a throws clause at callers.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
