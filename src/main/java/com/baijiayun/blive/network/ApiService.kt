/*
 * Retrofit endpoint declarations: each call POSTs a caller-built RequestBody to a path relative to
 * the base URL and emits the server reply as an Observable of ResponModel wrapping a raw
 * JsonObject.
 */
package com.baijiayun.blive.network

import com.baijiayun.blive.bean.ResponModel
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    /**
     * 上报
     */
    @POST("collection/blive/reports")
    fun getBLiveReportRes(@Body body: RequestBody): Observable<ResponModel<JsonObject>>

    /**
     * 通过第三方AppKey和Sign获取token
     */
    @POST("vrm/api/auth/token/blive")
    fun getTokenBySign(@Body  body: RequestBody): Observable<ResponModel<JsonObject>>




}
