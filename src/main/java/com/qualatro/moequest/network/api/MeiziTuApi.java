/*
 * Declares one form-posted endpoint, getWanAnApi, which sends paging and type fields and returns
 * the raw body as an Observable.
 */
package com.qualatro.moequest.network.api;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface MeiziTuApi {

    @FormUrlEncoded
    @POST("getWanAnApi")
    Observable<ResponseBody> getWanAnApi(@Field("appid") String appid, @Field("page") String page,
                                         @Field("pageNum") String pageNum, @Field("type") String type);
}
