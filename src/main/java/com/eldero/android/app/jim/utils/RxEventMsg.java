/*
 * Envelope that RxBus posts: an int code, a uri string and typed content, all public and mutable.
 * RxBus.toObservable(code, uri) passes a message only when both code and uri equal the requested
 * ones, so a message built with only a code reaches subscribers that asked for that code with
 * EMPTY_URI.
 */
package com.eldero.android.app.jim.utils;

public class RxEventMsg<T> {
    public int code;

    public String uri = "";
    public T content;

    public static final int EMPTY = 0;

    public static final String EMPTY_URI = "";

    public int getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }

    public String getUri() {
        return uri;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Sets code to EMPTY; uri already equals EMPTY_URI through its field initializer.
     */
    public RxEventMsg() {
        this.code = EMPTY;
    }

    public RxEventMsg(int code) {
        this.code = code;
    }

    public RxEventMsg(String uri) {
        this.uri = uri;
    }

    public RxEventMsg(T content) {
        this.content = content;
    }

    public RxEventMsg(int code, String uri) {
        this.code = code;
        this.uri = uri;
    }

    public RxEventMsg(int code, T content) {
        this.code = code;
        this.content = content;
    }

    public RxEventMsg(String uri, T content) {
        this.uri = uri;
        this.content = content;
    }

    public RxEventMsg(int code, String uri, T content) {
        this.code = code;
        this.uri = uri;
        this.content = content;
    }

}
