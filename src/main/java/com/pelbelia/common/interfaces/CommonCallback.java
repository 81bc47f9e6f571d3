package com.pelbelia.common.interfaces;

/**
 * A single asynchronous result.
 */
public abstract class CommonCallback<T> {

    public abstract void callback(T bean);
}
