/*
 * Fetches the weather service's area list in two ways and reports to a WeatherCallback: loadAreas
 * uses a Retrofit RxJava Observable, and loadAreasWithOkGo uses an OkGo POST parsed by
 * JsonCallback. Both end in onSuccess with a RegionResult or in onFailure.
 */
package com.valretec.utilkit.lib.weather;

import com.valretec.utilkit.lib.common.mode.region.RegionResult;
import com.valretec.utilkit.lib.helper.Logger;
import com.valretec.utilkit.lib.weather.convert.JsonCallback;
import com.valretec.utilkit.lib.weather.retrofit.RetrofitClient;
import com.valretec.utilkit.lib.weather.retrofit.WeatherApi;
import com.lzy.okgo.request.PostRequest;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AreaPresenter {

    WeatherCallback view;

    public AreaPresenter(WeatherCallback callback) {
        view = callback;
    }

    public void loadAreas() {
        WeatherApi weatherApi = RetrofitClient.createService(WeatherApi.class);
        // Work runs on the io scheduler and results arrive on the Android main thread, so the view
        // callbacks may touch the UI.
        weatherApi.fetchAreaList("YOUR_JUHE_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleResult((RegionResult) o);
                    }

                    public void handleResult(RegionResult result) {
                        // A result counts as success only with code 0 and a message of exactly
                        // "success"; any other reply goes to onFailure, even though it arrived
                        // without an error.
                        if (result.getCode() == 0 && result.getMessage().equals("success")) {
                            view.onSuccess(result);
                        } else {
                            view.onFailure();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.onFailure();
                    }
                });
    }

    /**
     * The casts keep the chained builder typed as PostRequest; the request is tagged with the
     * view's context and sends the key as a form parameter.
     */
    public void loadAreasWithOkGo() {
        ((PostRequest) ((PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post("http://v.juhe.cn/xiangji_weather/areaList.php")
                .tag(view.getContext()))
                .headers("okgo", "okgo"))
                .params("key", "YOUR_JUHE_API_KEY", new boolean[0]))
                .execute(new JsonCallback<RegionResult>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<RegionResult> response) {
                        // body() holds the RegionResult that JsonCallback parsed, found through
                        // the anonymous subclass's type argument.
                        view.onSuccess(response.body());
                        // The log line prints the whole region list.
                        Logger.debug("onSuccess --body = " + String.valueOf(response.body().getRegions()));
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response response) {
                        // Errors are logged and reported to the view.
                        Logger.debug("onError = " + response.message());
                        view.onFailure();
                    }
                });
    }

}
