/*
 * Describes the app's HTTP calls as a Retrofit interface whose methods each return an RxJava
 * Observable of the parsed reply. Two GET methods fetch an absolute address given at call time
 * through @Url. One method posts an authorization code to oauth/token, and the rest are form POSTs
 * to the ws paths. Most of these name a param and a sign field beside the token they need, and one
 * takes its fields as a map. Several methods reuse one path and differ only in the fields they
 * send and the bean their reply is parsed into.
 */
package com.selvelio.rsapp_android.service;

import com.selvelio.rsapp_android.bean.AppUpdate;
import com.selvelio.rsapp_android.bean.DongRuanGetCodeBean;
import com.selvelio.rsapp_android.bean.DongRuanGetTokenBean;
import com.selvelio.rsapp_android.bean.response.AuthResponse;
import com.selvelio.rsapp_android.bean.response.DataResponse;
import com.selvelio.rsapp_android.bean.response.LoginResponse;
import com.selvelio.rsapp_android.bean.response.ParamResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The backend's form endpoints, relative to App.BASEURL: ws/authWs (app credentials),
 * ws/loginWs (access token), ws/publicWs (access token + business code) and ws/businessWs
 * (session token + business code).
 */
public interface RSApi {

    /**
     * Returns the raw, unparsed body for an absolute address; the caller reads the bytes and must
     * close the body, as OkHttp requires.
     */
    @GET
    Observable<ResponseBody> netImage(@Url String url);

    /**
     * The whole address is given per call, so an absolute url replaces the base URL for this
     * request.
     */
    @GET
    Observable<DongRuanGetCodeBean> code(@Url String url);

    /**
     * Posts grant_type, code and redirect_uri as a form to oauth/token, resolved against the
     * Retrofit base URL.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<DongRuanGetTokenBean> token(@Field("grant_type") String grantType,
                                           @Field("code") String code,
                                           @Field("redirect_uri") String redirectUri);

    /**
     * Unlike the other ws calls this one sends an app_id instead of a token; param and sign go out
     * as given, so any encoding or signing happens before the call.
     */
    @FormUrlEncoded
    @POST("ws/authWs")
    Observable<AuthResponse> authApi(@Field("app_id") String appId,
                                     @Field("param") String param,
                                     @Field("sign") String sign);

    /**
     * Same three-field shape as authApi, but keyed by access_token.
     */
    @FormUrlEncoded
    @POST("ws/loginWs")
    Observable<LoginResponse> login(@Field("access_token") String accessToken,
                                    @Field("param") String param,
                                    @Field("sign") String sign);

    /**
     * Five named fields; Retrofit form-encodes each value, so callers pass plain text.
     */
    @FormUrlEncoded
    @POST("ws/publicWs")
    Observable<PublicsResponse> publics(@Field("xzqh") String xzqh,
                                        @Field("access_token") String accessToken,
                                        @Field("businesscode") String code,
                                        @Field("param") String param,
                                        @Field("sign") String sign);

    /**
     * Same path with the fields as a map, so the caller picks the names; Retrofit rejects a null
     * key or value in the map with an exception.
     */
    @FormUrlEncoded
    @POST("ws/publicWs")
    Observable<PublicsResponse> publics(@FieldMap Map<String, String> fields);

    /**
     * Same request shape as the five-field publics, but the reply is parsed as AppUpdate.
     */
    @FormUrlEncoded
    @POST("ws/publicWs")
    Observable<AppUpdate> update(@Field("xzqh") String xzqh,
                                 @Field("access_token") String accessToken,
                                 @Field("businesscode") String code,
                                 @Field("param") String param,
                                 @Field("sign") String sign);

    /**
     * Same request shape again, reply parsed as ParamResponse; only the businesscode the caller
     * passes and the reply type separate these calls.
     */
    @FormUrlEncoded
    @POST("ws/publicWs")
    Observable<ParamResponse> updateParam(@Field("xzqh") String xzqh,
                                          @Field("access_token") String accessToken,
                                          @Field("businesscode") String code,
                                          @Field("param") String param,
                                          @Field("sign") String sign);

    /**
     * Business calls send session_token where the public ones send access_token; this one yields
     * DataResponse.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<DataResponse> dataBusiness(@Field("xzqh") String xzqh,
                                          @Field("session_token") String sessionToken,
                                          @Field("businesscode") String code,
                                          @Field("param") String param,
                                          @Field("sign") String sign);

    /**
     * Same fields as dataBusiness, reply parsed as PublicsResponse.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<PublicsResponse> business(@Field("xzqh") String xzqh,
                                         @Field("session_token") String sessionToken,
                                         @Field("businesscode") String code,
                                         @Field("param") String param,
                                         @Field("sign") String sign);

    /**
     * Overload without xzqh: the field is absent from the form, not sent empty.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<PublicsResponse> business(@Field("session_token") String sessionToken,
                                         @Field("businesscode") String code,
                                         @Field("param") String param,
                                         @Field("sign") String sign);

    /**
     * The image arrives already escaped ('+' as %2B), so it is sent as is.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<PublicsResponse> businessPhoto(@Field("session_token") String sessionToken,
                                              @Field("businesscode") String code,
                                              @Field("param") String param,
                                              @Field(value = "image", encoded = true) String image,
                                              @Field("sign") String sign);

    /**
     * From here on the business calls omit xzqh and differ only in reply type or in an extra image
     * field.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<DataResponse> authParamQuery(@Field("session_token") String sessionToken,
                                            @Field("businesscode") String code,
                                            @Field("param") String param,
                                            @Field("sign") String sign);

    /**
     * Here image is an ordinary field, so Retrofit escapes it; fields go into the body in
     * parameter order, sign before image.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<DataResponse> compFace(@Field("session_token") String sessionToken,
                                      @Field("businesscode") String code,
                                      @Field("param") String param,
                                      @Field("sign") String sign,
                                      @Field("image") String image);

    /**
     * Same four fields as csyAuth, reply parsed as PublicsResponse.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<PublicsResponse> face(@Field("session_token") String sessionToken,
                                     @Field("businesscode") String code,
                                     @Field("param") String param,
                                     @Field("sign") String sign);

    /**
     * Same four fields, reply parsed as DataResponse.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<DataResponse> faceAuth(@Field("session_token") String sessionToken,
                                      @Field("businesscode") String code,
                                      @Field("param") String param,
                                      @Field("sign") String sign);

    /**
     * Here image comes before sign and, unlike businessPhoto, is escaped by Retrofit, so it is
     * passed unescaped.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<DataResponse> shiyeAuth(@Field("session_token") String sessionToken,
                                       @Field("businesscode") String code,
                                       @Field("param") String param,
                                       @Field("image") String pic,
                                       @Field("sign") String sign);

    /**
     * Same four fields as faceAuth.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<DataResponse> csyAuth(@Field("session_token") String sessionToken,
                                     @Field("businesscode") String code,
                                     @Field("param") String param,
                                     @Field("sign") String sign);

    /**
     * Same four fields as face, reply parsed as PublicsResponse.
     */
    @FormUrlEncoded
    @POST("ws/businessWs")
    Observable<PublicsResponse> csyJiLu(@Field("session_token") String sessionToken,
                                        @Field("businesscode") String code,
                                        @Field("param") String param,
                                        @Field("sign") String sign);
}
