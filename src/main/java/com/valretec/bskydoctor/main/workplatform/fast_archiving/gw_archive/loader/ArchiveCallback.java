/*
 * Receives the outcome of one archive list load: the parsed data, an error with code and message,
 * a plain message, or an argument-less notice.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.loader;

/**
 * 归档的回调函数
 */
public interface ArchiveCallback<T> {
    void onLoaded(T result);

    void onMessage(String msg);

    void onError(String error, String msg);

    void onEmpty();


}
