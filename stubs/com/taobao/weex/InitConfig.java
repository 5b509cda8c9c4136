/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: the
 * adapters the app gives the engine at initialisation.
 */
package com.taobao.weex;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXImgLoaderAdapter;

/**
 * Keeps only the HTTP and image adapters, unlike the Weex SDK's InitConfig, whose Builder also
 * takes others such as storage and user-tracking adapters.
 */
public class InitConfig {
    private final IWXHttpAdapter httpAdapter;
    private final IWXImgLoaderAdapter imgAdapter;

    private InitConfig(Builder builder) {
        this.httpAdapter = builder.httpAdapter;
        this.imgAdapter = builder.imgAdapter;
    }

    public IWXHttpAdapter getHttpAdapter() {
        return httpAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return imgAdapter;
    }

    public static class Builder {
        private IWXHttpAdapter httpAdapter;
        private IWXImgLoaderAdapter imgAdapter;

        public Builder setHttpAdapter(IWXHttpAdapter httpAdapter) {
            this.httpAdapter = httpAdapter;
            return this;
        }

        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            this.imgAdapter = imgAdapter;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
