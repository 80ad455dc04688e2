/*
 * Base for request objects that are configured by chained calls to params and lifecycleProvider,
 * then run by execute, which reports to a BaseObserver.
 */
package com.velviro.retrofitrxjavalibrary.mvp.base;

import com.velviro.retrofitrxjavalibrary.http.base.BaseObserver;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * 项目说明: 模型
 */
public abstract class BaseModel<T> {
    protected LifecycleProvider mProvider;
    protected String[] mParams;

    /**
     * Replaces any earlier parameters. It returns the raw BaseModel type, so chained calls lose
     * the type argument.
     */
    public BaseModel params(String... ts) {
        this.mParams = ts;
        return this;
    }

    public BaseModel lifecycleProvider(LifecycleProvider provider) {
        this.mProvider = provider;
        return this;
    }

    public abstract void execute(BaseObserver<T> callback);
}
