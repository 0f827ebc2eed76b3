/*
 * Builds and sends one GET request for a page of archive rows, choosing between two endpoints by
 * testing the keyword with AreaPresenter.matchesFirstKey. The search text is URL-encoded and
 * placed in the query together with page size and page index. On success the JSON string is parsed
 * with Gson into the bean type picked by the same keyword test, and its data list goes to
 * onLoaded. HttpManager errors, failures and completion map to onError, onMessage and onEmpty. The
 * type parameter T is not used by the method.
 */
package com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.loader;

import android.content.Context;

import com.valretec.bskydoctor.api.HttpCallback;
import com.valretec.bskydoctor.api.HttpManager;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.dictionary.AreaPresenter;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.gw_archive.mode.FamilyArchiveSearchResultBean;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.zoomloin_archive.mode.ZlFamilyArchiveMode;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ArchiveListLoader<T> {

    /**
     * 加载归档列表
     *
     * @param context
     * @param searchKeyword 搜索关键字
     * @param searchContent 搜索依据内容
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void loadArchives(final Context context, final String searchKeyword, String searchContent,
                                   int pageIndex, int pageSize, final ArchiveCallback callback) {
        final AreaPresenter areaPresenter = new AreaPresenter();
        HttpManager httpManager = HttpManager.getInstance();
        //对中文进行编码
        try {
            // Spaces become '+' and non-ASCII characters such as Chinese names become %XX UTF-8
            // bytes; UTF-8 is supported on every Java platform, so the catch is not expected to
            // run.
            searchContent = URLEncoder.encode(searchContent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The first endpoint takes the text as familyCodeOrName, the second as masterParam; both
        // get pageSize and pageIndex, e.g. pageSize=10&pageIndex=2 for the second page.
        String url = areaPresenter.matchesFirstKey(searchKeyword)
                ? "https://api.health.example/doctor-app/doctor/putonrecord/familyAchive?familyCodeOrName=" + searchContent + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex
                : "https://api.health.example/doctor-app/doctor/sczl/putonrecord/archiveslist?pageSize=" + pageSize + "&pageIndex=" + pageIndex + "&masterParam=" + searchContent;
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                Gson gson = new Gson();
                //回调家庭信息列表
                if (areaPresenter.matchesFirstKey(searchKeyword)) {
                    FamilyArchiveSearchResultBean bean = gson.fromJson((String) response,
                            FamilyArchiveSearchResultBean.class);
                    // If the JSON has no data field this is null, which each presenter branch
                    // handles without rendering.
                    List<FamilyArchiveSearchResultBean.DataBean> data = bean.getData();
                    callback.onLoaded(data);
                }
                else {
                    ZlFamilyArchiveMode bean = gson.fromJson((String) response,
                            ZlFamilyArchiveMode.class);
                    List<ZlFamilyArchiveMode.DataBean> data = bean.getData();

                    callback.onLoaded(data);
                }
            }

            @Override
            public void onError(String error, String msg) {
                callback.onError(error,msg);
            }

            @Override
            public void onFailure(String msg) {
                // A failure carries only a message, so it is reported through onMessage.
                callback.onMessage(msg);
            }

            @Override
            public void onFinish() {
                // Completion is forwarded as onEmpty, which the presenter leaves empty.
                callback.onEmpty();
            }
        };

        // Hands the request to the shared HttpManager instance; results come back through
        // httpCallback.
        httpManager.get2(context, url, httpCallback);

    }
}
