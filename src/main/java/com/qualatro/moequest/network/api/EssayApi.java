/*
 * Declares form-posted endpoints relative to the base URL: version check, registration, login,
 * essay list and feedback. Each call sends url-encoded fields and yields the raw ResponseBody as
 * an Observable, leaving parsing to the caller.
 */
package com.qualatro.moequest.network.api;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface EssayApi {

    @FormUrlEncoded
    @POST("checkVersion")
    Observable<ResponseBody> checkVersionApi(@Field("type") String type, @Field("projectName") String projectName);

    @FormUrlEncoded
    @POST("register")
    Observable<ResponseBody> register(@Field("tel") String tel, @Field("password") String password,
                                      @Field("appid") String appid, @Field("username") String username,
                                      @Field("headimage") String headimage);

    @FormUrlEncoded
    @POST("login")
    Observable<ResponseBody> login(@Field("tel") String tel, @Field("password") String password,
                                   @Field("appid") String appid);

    /**
     * page goes out as a string field, like every other parameter here.
     */
    @FormUrlEncoded
    @POST("getEssayList")
    Observable<ResponseBody> getEssayList(@Field("type") String type, @Field("userid") String userid,
                                          @Field("page") String page);

    @FormUrlEncoded
    @POST("feedback")
    Observable<ResponseBody> feedback(@Field("userid") String userid, @Field("content") String content);
}
