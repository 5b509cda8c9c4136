package com.eldero.android.http.request;

import b0.g0_2;

import com.eldero.android.app.jim.utils.UtilsConfig;
import com.eldero.android.http.common.RxSchedulers;

import he.l_2;
import he.n_2;

import te.a0_2;

import v.d1_2;

public class RequestModle {
    /**
     * 按flag插入RequestBean对象，flag已存在时发送false
     */

    public l_2<Boolean> insertBean(String flag, String data) {
        // Emits true after inserting, or false without writing when a row for flag already exists;
        // runs on the schedulers from applySchedulers.
        return l_2.create(new g0_2(flag, data)).compose(RxSchedulers.applySchedulers());
    }

    private static void insertBeanTask(String flag, String data, n_2<Boolean> emitter) throws Exception {
        // The read and the insert are two separate DAO calls with no transaction between them.
        if (RequestDatabase.getInstance(UtilsConfig.app).requestDao().query(flag) != null) {
            ((a0_2.a_2) emitter).c(false);
        } else {
            RequestBean bean = new RequestBean();
            bean.setFlag(flag);
            bean.setData(data);
            RequestDatabase.getInstance(UtilsConfig.app).requestDao().insert(bean);
            ((a0_2.a_2) emitter).c(true);
        }
        ((a0_2.a_2) emitter).a();
    }

    // subscribe callback of insertBean; checked exceptions are rethrown unchanged
    public static void emitInsertBean(String flag, String data, a0_2.a_2 emitter) {
        try {
            insertBeanTask(flag, data, emitter);
        } catch (Throwable e) {
            // Rethrows the original Throwable, checked or not, without wrapping it, so the
            // stream's error handler sees the real cause.
            throw sneakyThrow(e);
        }
    }


    /**
     * 查询
     */

    public l_2<RequestBean> queryBean(String flag) {
        // Emits the stored bean for flag, then completes.
        return l_2.create(new d1_2(13, flag)).compose(RxSchedulers.applySchedulers());
    }

    private static void queryBeanTask(String flag, n_2<RequestBean> emitter) throws Exception {
        // query returns null when no row has this flag; that null is passed straight to the
        // emitter.
        RequestBean oldBean = RequestDatabase.getInstance(UtilsConfig.app).requestDao().query(flag);
        a0_2.a_2 createEmitter = (a0_2.a_2) emitter;
        createEmitter.c(oldBean);
        createEmitter.a();
    }

    // subscribe callback of queryBean; checked exceptions are rethrown unchanged
    public static void emitQueryBean(String flag, a0_2.a_2 emitter) {
        try {
            queryBeanTask(flag, emitter);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method with no throws clause; the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
