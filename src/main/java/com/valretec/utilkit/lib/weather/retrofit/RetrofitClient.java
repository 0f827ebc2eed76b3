package com.valretec.utilkit.lib.weather.retrofit;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static final String BASE_URL = "http://v.juhe.cn/xiangji_weather/";
    /**
     * Both builders are shared static state that createService rebuilds from on each call.
     */
    private static OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create());

    /**
     * 使用动态代理生成retrofit api的代理对象并返回
     * @param serviceClass:service的class对象
     */
    public static <S> S createService(Class<S> serviceClass) {
        OkHttpClient client = httpClientBuilder.build();
        // client(...) changes the shared Retrofit builder, so each call replaces the client set by
        // the previous call.
        // bsky.server (e.g. http://127.0.0.1:8080) sends the requests to that server, path kept.
        String server = System.getProperty("bsky.server");
        Retrofit retrofit = retrofitBuilder.client(client).baseUrl(server == null ? BASE_URL : BASE_URL.replaceFirst("^https?://[^/]+", server)).build();
        return retrofit.create(serviceClass);
    }
}
