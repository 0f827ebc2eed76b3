/*
 * Retrofit service: fetchAreaList POSTs the key as a form field to areaList.php and emits the
 * parsed RegionResult as an RxJava Observable.
 */
package com.valretec.utilkit.lib.weather.retrofit;

import com.valretec.utilkit.lib.common.mode.region.RegionResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface WeatherApi {

    //获取区域api
    @FormUrlEncoded
    @POST("areaList.php")
    Observable<RegionResult> fetchAreaList(@Field("key") String key);
}
