/*
 * Builds the signed, encrypted requests that go through RSApi and hands back RxJava Observables.
 * Most methods first build a form-style body such as "a=1&b=2". The body is AES-encrypted with a
 * key read from App and Base64-encoded with CRLF removed. A sign is then made as the MD5 of
 * SortUtil's sorted form of a string that joins that key, a token, the business code and the plain
 * body. Public calls (publics, updateParam, update, login) use App's access key and token, while
 * business, face and shop calls use the session key and token. All of these are read from App at
 * call time, so whatever App holds at that moment is what gets signed and sent.
 */
package com.selvelio.rsapp_android.service;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.AppUpdate;
import com.selvelio.rsapp_android.bean.DongRuanGetCodeBean;
import com.selvelio.rsapp_android.bean.DongRuanGetTokenBean;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeBefore;
import com.selvelio.rsapp_android.bean.response.AuthResponse;
import com.selvelio.rsapp_android.bean.response.DataResponse;
import com.selvelio.rsapp_android.bean.response.LoginResponse;
import com.selvelio.rsapp_android.bean.response.ParamResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.encrypt.AesUtil;
import com.selvelio.rsapp_android.utils.encrypt.Base64Util;
import com.selvelio.rsapp_android.utils.encrypt.Md5Util;
import com.selvelio.rsapp_android.utils.encrypt.SortUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

/**
 * Builds query strings per endpoint and funnels them into a few signing helpers (publics,
 * business, updateParam, publicBusiness) or into inline copies of the same steps. Every Observable
 * it returns passes through applySchedulers.
 */
public class RSApiWrapper {

    /**
     * The only instance state; every network Observable in this class comes from this object.
     */
    private RSApi rsApi;

    public RSApiWrapper(RSApi rsApi) {
        this.rsApi = rsApi;

    }

    /**
     * Makes a new transformer on each call. Subscribing, and so the request itself, runs on the IO
     * scheduler, and results are observed on the Android main thread, so subscribers may update
     * views directly.
     */
    private <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    //生成跳转网上信用的链接
    public String getWSXYUrl(String beianhao) {
        // Builds a URL string only and makes no network call; it reads the session pair stored in
        // App at the moment of calling.
        App app = App.getInstance();
        String session_token = app.getSessionToken();
        String session_key = app.getSessionKey();
        // The only business value here; it is both signed in plain form and sent in encrypted form
        // as param.
        String p = "memberCode=" + beianhao;
        String s = "gy_token=" + "GY_TOKEN_PLACEHOLDER" + "&session_key=" + session_key + "&session_token=" + session_token + "&" + p;
        // The sign covers the fixed gy_token, both session values and the plain memberCode, after
        // SortUtil reorders them. For example, beianhao "A1" signs a string that contains
        // "memberCode=A1".
        s = Md5Util.Md5(SortUtil.SortStr(s));

        String pa = "";
        try {

            // The Base64 text is stripped of CRLF so it stays on one line. It is then URL-encoded,
            // because Base64 may contain '+', '/' and '=', which would otherwise change meaning
            // inside a query string.
            pa = (Base64Util.encryptBASE64(AesUtil.encrypt(p, session_key)).replace("\r\n", ""));
            pa = URLEncoder.encode(pa, "utf8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The session values and the sign are appended without URL encoding; only param is
        // encoded.
        return "http://credit.portal.example/" + "gyApi?" + "gy_token=" + "GY_TOKEN_PLACEHOLDER" + "&session_key=" + session_key + "&session_token=" + session_token + "&param=" + pa + "&" + "sign=" + s;
    }

    //获取网络图片
    public Observable<ResponseBody> netImage(String url) {
        // Passes the URL straight to RSApi; the wrapper only adds the thread switching.
        return rsApi.netImage(url)
                .compose(RSApiWrapper.this.<ResponseBody>applySchedulers());
    }

    //获取东软Code
    public Observable<DongRuanGetCodeBean> getCode(String url) {
        // No signing or encryption is applied; the caller's URL is used as given.
        return rsApi.code(url)
                .compose(RSApiWrapper.this.<DongRuanGetCodeBean>applySchedulers());
    }

    //获取东软Token
    public Observable<DongRuanGetTokenBean> GetToken() {
        App smokesApplication = App.getInstance();
        // The code is whatever App holds when this is called, so it has to be stored there before
        // GetToken is used.
        String code = smokesApplication.getCode();
        String s = "/login";
        // Sends a fixed grant type "authorization_code" and the path "/login" along with the
        // stored code.
        return rsApi.token("authorization_code", code, s).compose(RSApiWrapper.this.<DongRuanGetTokenBean>applySchedulers());
    }

    /**
     * Signs with the app-level AppID and AppKey instead of access or session credentials. A null
     * lat_lng becomes "", so p ends in "clientinfo=".
     */
    public Observable<AuthResponse> authApi(String lat_lng) {
        String AppID = App.getInstance().APPID;
        String AppKey = App.getInstance().APPKEY;
        String identifier = App.getInstance().getPackageName();
        String clientInfo = lat_lng == null ? "" : lat_lng;
        String p = "identifier=" + identifier + "&clientinfo=" + clientInfo;
        // AppKey is used as the AES key for the identifier and client info.
        String param = Base64Util.encryptBASE64(AesUtil.encrypt(p, AppKey)).replace("\r\n", "");
        // app_key takes part in the sign but is not itself passed to rsApi.authApi; only AppID,
        // param and sign are sent.
        String s = "app_key=" + AppKey + "&app_id=" + AppID + "&" + p;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        Log.e("++", "appid====" + AppID);
        Log.e("++", "param====" + param);
        Log.e("++", "sign====" + sign);
        return rsApi.authApi(AppID, param, sign)
                .compose(RSApiWrapper.this.<AuthResponse>applySchedulers());
    }

    /**
     * Encrypts the login type, username and password with the access key, and sends only the
     * access token with the encrypted param and the sign.
     */
    public Observable<LoginResponse> login(String name, String pwd, String loginWay) {
        String accessKey = App.getInstance().getAccessKey();
        String accessToken = App.getInstance().getAccessToken();
        // The values are joined as given with no escaping, so the same raw text feeds both the
        // sign and the encrypted param.
        String p = "dllx=" + loginWay + "&username=" + name + "&password=" + pwd;
        String param = Base64Util.encryptBASE64(AesUtil.encrypt(p, accessKey)).replace("\r\n", "");
        String s = "access_key=" + accessKey + "&access_token=" + accessToken + "&" + p;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        return rsApi.login(accessToken, param, sign)
                .compose(RSApiWrapper.this.<LoginResponse>applySchedulers());
    }

    /**
     * Central path for public business codes; it picks one of three signing cases from the code. A
     * null code throws at the first equals call, before anything is sent.
     */
    public Observable<PublicsResponse> publics(final String code, String body, boolean isDialog) {
        String accessKey = App.getInstance().getAccessKey();
        String accessToken = App.getInstance().getAccessToken();
        String pa = "";
        String sign = "";
        // 这些业务码不带参数，只对业务码签名
        if (code.equals("PUB2201") || code.equals("PUB2204") || code.equals("PUB2207") || code.equals("PUB2210") || code.equals("PUB1001") || code.equals("PUB1003")) {
            String s = "access_key=" + accessKey + "&access_token=" + accessToken + "&businesscode=" + code;
            sign = Md5Util.Md5(SortUtil.SortStr(s));
            // The arguments run in the same order as the map in publicsUpdateImage, whose first
            // entry "xzqh" is also empty.
            return rsApi.publics("", accessToken, code, "", sign).compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());
        }
        // In this second case (used by sendSMS, checkSMS, register and findPsw), encryption is not
        // wrapped in a try. An exception from AesUtil therefore reaches the caller directly while
        // the request is being built.
        if (code.equals("PUB2001") || code.equals("PUB4001") || code.equals("PUB4002") || code.equals("PUB4003")) {
            String s = "access_key=" + accessKey + "&access_token=" + accessToken + "&businesscode=" + code + "&" + body;
            sign = Md5Util.Md5(SortUtil.SortStr(s));
            pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, accessKey)).replace("\r\n", "");
            return rsApi.publics("", accessToken, code, pa, sign).compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());
        }
        // In the default case, every other code is signed the same way as the second case, e.g.
        // hotJob(true, 2) signs "...&businesscode=PUB2216&pagenum=2&pagesize=10".
        String s = "access_key=" + accessKey + "&access_token=" + accessToken + "&businesscode=" + code + "&" + body;
        sign = Md5Util.Md5(SortUtil.SortStr(s));
        // Here an encryption failure is only printed. pa stays "", so the request goes out with an
        // empty param but with a sign that still covers the body.
        try {
            pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, accessKey)).replace("\r\n", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("pa", "====" + body);
        return rsApi.publics("", accessToken, code, pa, sign)
                .compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());
    }

    /**
     * Same signing as the default case of publics, but it targets rsApi.updateParam and yields
     * ParamResponse. There is no try around encryption, so failures propagate to the caller.
     */
    public Observable<ParamResponse> updateParam(final String code, String body) {
        String accessKey = App.getInstance().getAccessKey();
        String accessToken = App.getInstance().getAccessToken();
        String s = "access_key=" + accessKey + "&access_token=" + accessToken + "&businesscode=" + code + "&" + body;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, accessKey)).replace("\r\n", "");

        return rsApi.updateParam("", accessToken, code, pa, sign)
                .compose(RSApiWrapper.this.<ParamResponse>applySchedulers());
    }

    /**
     * Session-pair version of the signing path that yields DataResponse. The body is encrypted
     * with the session key, and the session token is sent in place of the access token.
     */
    public Observable<DataResponse> dataBusiness(final String code, String body, boolean isDialog) {
        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        LogHelper.LogE("pa = " + body);
        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");

        if (body.length() >= 100) {
            body.substring(0, 100);
        }

        return rsApi.dataBusiness("", sessionToken, code, pa, sign)
                .compose(RSApiWrapper.this.<DataResponse>applySchedulers());
    }

    /**
     * Session-pair path used by most BUS methods and by businessQueryApi. It signs session_key,
     * session_token, businesscode and the body, then sends through rsApi.business with a leading
     * empty argument.
     */
    public Observable<PublicsResponse> business(final String code, String body, boolean isDialog) {
        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        LogHelper.LogE("pa====" + body);
        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");

        if (body.length() >= 100) {
            body.substring(0, 100);
        }
        Log.e("", "business: ");
        return rsApi.business("", sessionToken, code, pa, sign)
                .compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());
    }

    /**
     * Like business, but it also sends path, typically Base64 image data. Path is not part of the
     * sign.
     */
    public Observable<PublicsResponse> businessPhoto(final String code, String body, String path) {
        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");
        // Removes CRLF from path and turns '+' into "%2B", so a Base64 '+' is not read as a space
        // when form-decoded.
        return rsApi.businessPhoto(sessionToken, code, pa, path.replace("\r\n", "").replace("+", "%2B"), sign)
                .compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());
    }

    /**
     * Uploads a bitmap under the fixed code PUB2003, converted to Base64 by CommonUtils. The sign
     * covers only the access pair and the code; the image is not signed, and param is empty.
     */
    public Observable<PublicsResponse> publicsUpdateImage(Bitmap bitmap) {
        final String code = "PUB2003";
        String path = CommonUtils.bitmapToBase64(bitmap);
        String accessKey = App.getInstance().getAccessKey();
        String accessToken = App.getInstance().getAccessToken();
        String s = "access_key=" + accessKey + "&access_token=" + accessToken + "&businesscode=" + code;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        String pa = "";
        // LinkedHashMap keeps the fields in the order they are put: xzqh, access_token,
        // businesscode, param, image, sign.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("xzqh", "");
        map.put("access_token", accessToken);
        map.put("businesscode", code);
        map.put("param", pa);
        map.put("image", path.replace("\r\n", ""));
        map.put("sign", sign);
        return rsApi.publics(map).compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());
    }


    /**
     * Computes the same sign and param as business and calls the same rsApi.business endpoint,
     * only without the log lines. businessQueryApiZh routes through it.
     */
    public Observable<PublicsResponse> businessZh(final String code, String body, boolean isDialog) {
        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");

        return rsApi.business("", sessionToken, code, pa, sign)
                .compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());
    }


    /**
     * 获取热门招聘信息
     */
    public Observable<PublicsResponse> hotJob(boolean isDialog, int page) {
        String code = "PUB2216";
        // The page number is formatted with %d, and the page size is fixed at 10, e.g. page 3
        // gives "pagenum=3&pagesize=10".
        String a = String.format("pagenum=%d&pagesize=10", page);
        a = a.trim();
        return publics(code, a, isDialog);
    }

    /**
     * 热门招聘详细信息
     */
    public Observable<PublicsResponse> hotJobDetail(String zwbh, boolean isDialog) {
        String code = "PUB2217";
        // trim only strips leading and trailing whitespace, so spaces inside zwbh are kept and
        // both signed and encrypted.
        String a = "zwbh=" + zwbh;
        a = a.trim();
        return publics(code, a, isDialog);

    }


    /**
     * 根据参数类型、标识、代码和上级代码查询相关的参数
     */
    public Observable<PublicsResponse> paramQuery(String type, String code, String csdm, String dsdm, boolean isDialog) {
        // The parameter named code is sent as csbs; the business code is PUB2002 in code1. A null
        // argument is formatted by %s as the text "null".
        String code1 = "PUB2002";
        String a = String.format("cslx=%s&csbs=%s&csdm=%s&sjdm=%s", type, code, csdm, dsdm);
        a = a.trim();
        return publics(code1, a, isDialog);

    }

    /**
     * 【招聘查询】
     *
     * @param gw       岗位
     * @param xc       薪酬
     * @param dq       地区
     * @param gz       工种
     * @param xl       学历
     * @param pagenum  页码
     */

    public Observable<PublicsResponse> jobQueryList(String gw, String xc, String dq, String gz, String xl, boolean isDialog, int pagenum) {
        String code = "PUB2213";
        // Fixed page size 10. Any null filter becomes "null" in the body rather than an empty
        // value.
        String a = String.format("gw=%s&xc=%s&dq=%s&gz=%s&xl=%s&pagenum=%d&pagesize=10", gw, xc, dq, gz, xl, pagenum);
        LogHelper.LogE(a);
        a = a.trim();
        return publics(code, a, isDialog);

    }


    public Observable<PublicsResponse> sendSMS(String phone, String code) {
        // The parameter code goes into ywlx. PUB2001 falls into the second case of publics, so
        // encryption errors surface to the caller.
        String code1 = "PUB2001";
        String a = String.format("phonenumber=%s&ywlx=%s", phone, code);
        LogHelper.LogE(a);
        a = a.trim();
        return publics(code1, a, true);

    }

    public Observable<PublicsResponse> checkSMS(String phone, String validate) {
        // PUB4001 also uses the second case of publics.
        String code = "PUB4001";
        String a = String.format("phonenumber=%s&sms=%s", phone, validate);
        a = a.trim();
        return publics(code, a, true);
    }

    public Observable<PublicsResponse> findPsw(String phone, String validate, String ps) {
        // The new password travels inside the encrypted param and is also part of the plain sign
        // input.
        String code = "PUB4003";
        String a = String.format("phonenumber=%s&sms=%s&password=%s", phone, validate, ps);
        a = a.trim();
        return publics(code, a, true);
    }

    public Observable<PublicsResponse> register(String extra, String phone, String ps, String idcardNum, String name) {
        // Builds the body only from phone, password, ID number and name, and goes through the
        // second case of publics.
        String code = "PUB4002";
        String a = String.format("phonenumber=%s&password=%s&sfzh=%s&xm=%s", phone, ps, idcardNum, name);
        a = a.trim();
        return publics(code, a, true);
    }

    public Observable<PublicsResponse> queryShebaoInfo(String itemNum, String idcardNum, String name, String cardNum) {
        String code = "BUS0101";
        // Each argument is trimmed first, so a null argument throws a NullPointerException before
        // any request. queryShebaoFoot, by contrast, would send "null".
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s", itemNum.trim(), idcardNum.trim(), name.trim(), cardNum.trim());
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);
    }


    public Observable<PublicsResponse> queryShebaoFoot(String itemNum, String idcardNum, String name, String cardNum) {
        String code = "BUS0102";
        // Same four identity fields as queryShebaoInfo but untrimmed, with the business code
        // BUS0102.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s", itemNum, idcardNum, name, cardNum);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);
    }

    public Observable<PublicsResponse> queryJiaofeiList(String itemNum, String idcardNum, String name, String cardNum, String year, int pagenum) {
        String code = "BUS0201";
        // Adds year as nd and a page number with a fixed page size of 10.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&nd=%s&pagenum=%d&pagesize=10", itemNum, idcardNum, name, cardNum, year, pagenum);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);
    }

    public Observable<PublicsResponse> queryJiaofeiDetail(String itemNum, String idcardNum, String name, String cardNum, String year, String yearMonth) {

        String code = "BUS0202";

        // The argument named year is sent as dwbh and yearMonth as jfny; pagenum is fixed at 1.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&dwbh=%s&jfny=%s&pagenum=1&pagesize=10", itemNum, idcardNum, name, cardNum, year, yearMonth);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }

    public Observable<PublicsResponse> submitYanglaoCert(String itemNum, String idcardNum, String name, String cardNum, String email) {

        String code = "BUS0203";
        // Identity fields plus email, sent as BUS0203 through business.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&email=%s", itemNum, idcardNum, name, cardNum, email);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }

    public Observable<PublicsResponse> submitQuanyiCert(String itemNum, String idcardNum, String name, String cardNum, String email) {
        String code = "BUS0204";
        // Same body layout as submitYanglaoCert; only the business code BUS0204 differs.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&email=%s", itemNum, idcardNum, name, cardNum, email);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }


    // yiliao

    public Observable<PublicsResponse> queryJiuYiList(String itemNum, String idcardNum, String name, String cardNum, String year, String type, int pagenum) {

        String code = "BUS0301";
        // year goes into nd and type into bxlb, with paging of 10 per page.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&nd=%s&bxlb=%s&pagenum=%d&pagesize=10", itemNum, idcardNum, name, cardNum, year, type, pagenum);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }

    public Observable<PublicsResponse> queryJiuYiZhuyuanDetail(String itemNum, String idcardNum, String name, String cardNum, String serial, String id, String orderID, String money) {

        String code = "BUS0302";
        // serial maps to jzlsh, id to ddbh, orderID to djh and money to ylfze; only the first page
        // of 10 is requested.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&jzlsh=%s&ddbh=%s&djh=%s&ylfze=%s&pagenum=1&pagesize=10",
                itemNum,
                idcardNum,
                name,
                cardNum,
                serial,
                id,
                orderID,
                money);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }


    public Observable<PublicsResponse> queryJiuYiZhuyuanDetailSubmit(String itemNum, String idcardNum, String name, String cardNum, String serial, String id, String orderID, String type, String email) {

        String code = "BUS0303";
        // Same identifiers as queryJiuYiZhuyuanDetail, but type is sent as jylx with an email and
        // no paging.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&jzlsh=%s&ddbh=%s&djh=%s&jylx=%s&email=%s",
                itemNum,
                idcardNum,
                name,
                cardNum,
                serial,
                id,
                orderID,
                type, email);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }

    public Observable<PublicsResponse> queryJiuYiZhuyuanDetailBuy(String itemNum, String idcardNum, String name, String cardNum, String serial, String id, String orderID, String money) {

        String code = "BUS0304";
        // Same body layout as queryJiuYiZhuyuanDetail, sent under BUS0304.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&jzlsh=%s&ddbh=%s&djh=%s&ylfze=%s&pagenum=1&pagesize=10", itemNum, idcardNum, name, cardNum, serial, id, orderID, money);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }


    // CARD

    public Observable<PublicsResponse> queryShebaoCard(String itemNum, String idcardNum, String name, String cardNum, String type) {

        // The business code comes from the caller, so one method serves several card codes with
        // the same four identity fields.
        String code = type;
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s", itemNum, idcardNum, name, cardNum);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }


    public Observable<PublicsResponse> queryShebaoCardSubmit(String itemNum, String idcardNum, String name, String cardNum, String tel, String addressZhu, String addressEmail) {

        String code = "BUS0505";
        // tel goes into lxdh, addressZhu into jtzz and addressEmail into yjdz.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&lxdh=%s&jtzz=%s&yjdz=%s", itemNum, idcardNum, name, cardNum, tel, addressZhu, addressEmail);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }


    public Observable<PublicsResponse> queryJiuYe(String itemNum, String idcardNum, String name, String cardNum, String code) {

        // The business code is the caller's code argument; the body holds only the four identity
        // fields.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s", itemNum, idcardNum, name, cardNum);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }


    public Observable<PublicsResponse> queryXuXianzhong(String itemNum, String idcardNum, String name, String cardNum, String company) {

        String code = "BUS0407";
        // company is sent as dwbh.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&dwbh=%s", itemNum, idcardNum, name, cardNum, company);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }

    public Observable<PublicsResponse> cardMail(String xianzhqu, String to, String bianhao, String zhongxinweizhi, String name, String cardNum, String socialNumber, String recName, String tel, String addr, String favour, String emerget, String expand) {

        String code = "BUS0512";
        // Thirteen values are formatted in order without trim or logging. favour, emerget and
        // expand map to siv011, siv012 and siv013.
        String a = String.format("xzqhm=%s&jbjg=%s&pch=%s&zxwz=%s&xm=%s&sfzh=%s&ybkh=%s&sjrxm=%s&lxdh=%s&shdz=%s&siv011=%s&siv012=%s&siv013=%s",
                xianzhqu, to, bianhao, zhongxinweizhi, name, cardNum, socialNumber, recName, tel, addr, favour, emerget, expand);
        return business(code, a, false);

    }

    public Observable<PublicsResponse> cardMailState(String name, String cardNum, String socialNumber) {

        String code = "BUS0511";
        // The ID card number goes into sfzh and socialNumber into ybkh.
        String a = String.format("xm=%s&sfzh=%s&ybkh=%s",
                name, cardNum, socialNumber);
        return business(code, a, false);

    }


    //Shiye

    public Observable<PublicsResponse> jiuyeTingbaoSubmit(String itemNum, String idcardNum, String name, String cardNum, String type, String time, String ding) {

        String code = "BUS0405";
        // Same body layout as tuiBao; only the business code differs (BUS0405 here, BUS1502
        // there).
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&tbxz=%s&tbsj=%s&tbyy=%s", itemNum, idcardNum, name, cardNum, type, time, ding);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }

    public Observable<PublicsResponse> jiuyeJiShuSubmit(String itemNum, String idcardNum, String name, String cardNum, String salary) {

        String code = "BUS0403";
        // salary is sent as sbgz.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&sbgz=%s", itemNum, idcardNum, name, cardNum, salary);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);
    }


    public Observable<PublicsResponse> peixunQueryList(String company, String name, String address, String times, boolean show, int num) {

        String code = "PUB2218";
        // Positional mapping: company to jgmc, name to gw, address to xc, times to dq, num to
        // pagenum.
        String a = String.format("jgmc=%s&gw=%s&xc=%s&dq=%s&pagenum=%d&pagesize=10", company, name, address, times, num);
        LogHelper.LogE(a);
        a = a.trim();
        return publics(code, a, show);


    }

    public Observable<PublicsResponse> peixunQueryDetail(String pxbh) {

        String code = "PUB2219";
        // Single-field body, trimmed at the call to publics.
        String a = String.format("pxbh=%s", pxbh);
        LogHelper.LogE(a);
        return publics(code, a.trim(), true);

    }


    public Observable<PublicsResponse> queryChange(JiuyeBefore info) {

        String code = "BUS1101";
        // Reads the personID, id, name and cardID fields of the given JiuyeBefore; a null info
        // throws before the request is built.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s", info.personID, info.id, info.name, info.cardID);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);

    }

    /**
     * Signs like the first case of publics (PUB1001 is in that list) but calls rsApi.update, so
     * the result is parsed as AppUpdate.
     */
    public Observable<AppUpdate> update() {
        String code = "PUB1001";
        String accessKey = App.getInstance().getAccessKey();
        String accessToken = App.getInstance().getAccessToken();
        String s = "access_key=" + accessKey + "&access_token=" + accessToken + "&businesscode=" + code;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        String pa = "";


        return rsApi.update("", accessToken, code, pa, sign).compose(RSApiWrapper.this.<AppUpdate>applySchedulers());
    }


    public Observable<ParamResponse> updateParam(String version, String dateTime, boolean isShow) {
        String code = "PUB1002";

        // Version and time are formatted as given, then passed to updateParam(code, body) under
        // PUB1002.
        String a = String.format("version=%s&datetime=%s", version, dateTime);
        LogHelper.LogE(a);
        a = a.trim();
        return updateParam(code, a);

    }

    public Observable<PublicsResponse> queryChangeSubmit(Map<String, String> map) {


        // Keys are joined in the map's own iteration order, so a LinkedHashMap keeps insertion
        // order while a HashMap does not.
        String[] keys = new String[map.size()];
        map.keySet().toArray(keys);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            builder.append(key);
            builder.append("=");
            // A null value is appended as the text "null". An empty map produces an empty body,
            // which makes the sign string end with "&".
            builder.append(map.get(key));
            if (i != keys.length - 1) {
                builder.append("&");
            }
        }
        LogHelper.LogE(builder);

        // replaceBlank removes whitespace from keys and values alike, e.g. {a=1, b=x y} becomes
        // "a=1&b=xy".
        return business("BUS1102", replaceBlank(builder.toString()), true);
    }


    //求职
    public Observable<PublicsResponse> queryQiuzhiSubmit(Map<String, String> map) {


        // Same joining as queryChangeSubmit, but it goes through publics under PUB2215, which uses
        // the default signing case.
        String[] keys = new String[map.size()];
        map.keySet().toArray(keys);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            builder.append(key);
            builder.append("=");
            builder.append(map.get(key));
            if (i != keys.length - 1) {
                builder.append("&");
            }
        }
        LogHelper.LogE(builder);

        return publics("PUB2215", replaceBlank(builder.toString()), true);
    }

    /**
     * Returns "" for null instead of throwing. The \s* alternative already covers tabs, CR and LF,
     * so every whitespace character is removed, e.g. "a b\tc\n" becomes "abc".
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    public Observable<PublicsResponse> moreQueryList(String ypmc) {
        String code = "PUB2303";

        // Only the first page of 10 results is requested.
        String a = String.format("ypmc=%s&pagenum=1&pagesize=10", ypmc);
        LogHelper.LogE(a);
        a = a.trim();
        return publics(code, a, true);

    }

    public Observable<PublicsResponse> moreQueryDetail(String ypbh) {
        String code = "PUB2304";

        // Single-field body sent through publics under PUB2304.
        String a = String.format("ypbh=%s", ypbh);
        LogHelper.LogE(a);
        a = a.trim();
        return publics(code, a, true);

    }

    /**
     * Generic public query. The caller supplies the business code and the fields, and the signing
     * case is chosen by publics from that code.
     */
    public Observable<PublicsResponse> publicQueryApi(Map<String, String> map, String code) {

        String[] keys = new String[map.size()];
        map.keySet().toArray(keys);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            builder.append(key);
            builder.append("=");
            builder.append(map.get(key));
            if (i != keys.length - 1) {
                builder.append("&");
            }
        }
        LogHelper.LogE(builder);

        return publics(code, replaceBlank(builder.toString()), true);

    }

    /**
     * Generic session query. It joins the map like the methods above and signs through business.
     */
    public Observable<PublicsResponse> businessQueryApi(Map<String, String> map, String code) {

        String[] keys = new String[map.size()];
        map.keySet().toArray(keys);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            builder.append(key);
            builder.append("=");
            builder.append(map.get(key));
            if (i != keys.length - 1) {
                builder.append("&");
            }
        }
        LogHelper.LogE(builder);

        return business(code, replaceBlank(builder.toString()), true);

    }

    /**
     * Same as businessQueryApi but routed through businessZh, which sends the same request without
     * logging.
     */
    public Observable<PublicsResponse> businessQueryApiZh(Map<String, String> map, String code) {

        String[] keys = new String[map.size()];
        map.keySet().toArray(keys);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            builder.append(key);
            builder.append("=");
            builder.append(map.get(key));
            if (i != keys.length - 1) {
                builder.append("&");
            }
        }
        LogHelper.LogE(builder);

        return businessZh(code, replaceBlank(builder.toString()), true);

    }


    // shop
    public Observable<PublicsResponse> shopAddressQuery(String username) {
        // username is sent as usernum.
        String body = "usernum=" + username;
        String code = "UCI0131";
        return publicBusiness(body, code);
    }


    public Observable<PublicsResponse> shopAddressUpdate(String username, String num, String name, String phone, String address, String defult) {


        // Values are concatenated directly; defult is sent as mrbz.
        String body = "usernum=" + username + "&dzbh=" + num + "&lxr=" + name + "&lxdh=" + phone + "&shdz=" + address + "&mrbz=" + defult;
        String code = "UCI0132";
        return publicBusiness(body, code);
    }


    public Observable<PublicsResponse> shopAddressDelete(String username, String num) {

        String body = "usernum=" + username + "&dzbh=" + num;
        String code = "UCI0133";

        return publicBusiness(body, code);

    }

    /**
     * Signs and encrypts exactly as business does, but calls the four-argument rsApi.business,
     * which has no leading empty argument.
     */
    private Observable<PublicsResponse> publicBusiness(String body, String code) {
        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");


        return rsApi.business(sessionToken, code, pa, sign)
                .compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());
    }


    // face

    public Observable<DataResponse> authParamQuery() {
        // Has no body; the business code alone selects the query.
        String code = "COF1003";
        return faceQueryInterface(code);
    }

    public Observable<DataResponse> manualAddressTable() {
        String code = "COF1005";
        return faceQueryInterface(code);
    }

    /**
     * The sign covers only the session pair and the code, and param is sent as an empty string.
     */
    private Observable<DataResponse> faceQueryInterface(String code) {

        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code;
        String sign = Md5Util.Md5(SortUtil.SortStr(s));


        return rsApi.authParamQuery(sessionToken, code, "", sign)
                .compose(RSApiWrapper.this.<DataResponse>applySchedulers());

    }



    public Observable<DataResponse> argsOnline(String itemNum, String idcardNum, String name, String cardNum, String tel, String phone, String nameTel, byte[] bytes,String expand) {
        // Base64-encodes the raw image bytes and forwards them. expand becomes reason, and that
        // choice decides between COF1000 and COF1004.
        String imgStr = Base64Util.encryptBASE64(bytes);
        return compFace(itemNum, idcardNum, name, cardNum, tel, phone, nameTel, imgStr,expand);
    }

    /**
     * TextUtils.isEmpty is true for both null and "". In that case the body has no ssyy field and
     * the code is COF1000; any other reason adds "&ssyy=" and switches to COF1004.
     */
    public Observable<DataResponse> compFace(String itemNum, String idcardNum, String name, String cardNum, String tel, String phone, String nameTel, String image,String reason) {

        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        String s;
        String body,code;

        if (TextUtils.isEmpty(reason)){
            body = "grbh=" + itemNum + "&sfzh=" + idcardNum + "&xm=" + name + "&sbkh=" + cardNum + "&lxrsjh=" + tel + "&lxrdz=" + phone + "&lxrxm=" + nameTel;
            code = "COF1000";
            s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;
        }else{
            body = "grbh=" + itemNum + "&sfzh=" + idcardNum + "&xm=" + name + "&sbkh=" + cardNum + "&lxrsjh=" + tel + "&lxrdz=" + phone + "&lxrxm=" + nameTel+ "&ssyy=" + reason;
             code = "COF1004";
            s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;
        }



        // Spaces are removed only from the sign input; the body that is encrypted still contains
        // them. For example, name "Li Ming" is signed as "LiMing" but encrypted unchanged.
        s = s.replace(" ", "");
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");


        // image is sent separately and is not covered by the sign.
        return rsApi.compFace(sessionToken, code, pa, sign, image)
                .compose(RSApiWrapper.this.<DataResponse>applySchedulers());
    }






    public Observable<PublicsResponse> compFaceRecodes(String itemNum, String idcardNum, String name, String cardNum, int pagenum) {
        String code = "COF1001";

        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        // Fixed page size 10 with the caller's page number.
        String body = "grbh=" + itemNum + "&sfzh=" + idcardNum + "&xm=" + name + "&sbkh=" + cardNum + "&pagenum=" + pagenum + "&pagesize=10";
        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");
        // The sign and param are computed independently of each other, so their order here does
        // not matter.
        String sign = Md5Util.Md5(SortUtil.SortStr(s));

        return rsApi.face(sessionToken, code, pa, sign)
                .compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());
    }

    public Observable<DataResponse> userAuthQuery(String itemNum, String idcardNum, String name, String cardNum) {
        String code = "COF1002";

        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        // Four identity fields under COF1002, returned as DataResponse through rsApi.faceAuth.
        String body = "grbh=" + itemNum + "&sfzh=" + idcardNum + "&xm=" + name + "&sbkh=" + cardNum;
        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");
        String sign = Md5Util.Md5(SortUtil.SortStr(s));


        return rsApi.faceAuth(sessionToken, code, pa, sign)
                .compose(RSApiWrapper.this.<DataResponse>applySchedulers());
    }


    // 办件进度

    public Observable<PublicsResponse> banjianJinduQuery(String serial) {

        String code = "PUB2401";
        // Not trimmed or logged; the serial goes into ywslbh.
        String a = "ywslbh=" + serial;

        return publics(code, a, false);
    }


    public Observable<PublicsResponse> assess(String code, String grade, String user, String mes) {

        // The parameter named code is the ywslbh value, while the business code is fixed at
        // PUB2403.
        String a = "ywslbh=" + code + "&pjdj=" + grade + "&username=" + user + "&desc=" + mes;
        Log.e("assess：", "====" + a);
        return publics("PUB2403", a, false);
    }


    public Observable<PublicsResponse> assessMessage(String code) {
        // Single-field body sent under PUB2402 through the default case of publics.
        String message = "ywslbh=" + code;
        return publics("PUB2402", message, false);
    }


    public Observable<PublicsResponse> YuYue(String itemNum, String idcardNum, String name, String cardNum, String tel, String phone, String nameTel, String date) {

        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        // Same contact fields as compFace, plus date as yyyy.
        String body = "grbh=" + itemNum + "&sfzh=" + idcardNum + "&xm=" + name + "&sbkh=" + cardNum + "&lxrsjh=" + tel + "&lxrdz=" + phone + "&lxrxm=" + nameTel + "&yyyy=" + date;

        Log.e("预约上门", "==== " + body);

        // The business code COF1011 is written inline in both the sign input and the call, so
        // changing one without the other breaks the sign.
        String S = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + "COF1011" + "&" + body;
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");
        String sign = Md5Util.Md5(SortUtil.SortStr(S));


        return rsApi.face(sessionToken, "COF1011", pa, sign)
                .compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());


    }


    public Observable<PublicsResponse> tuiBao(String itemNum, String idcardNum, String name, String cardNum, String type, String time, String ding) {

        String code = "BUS1502";
        // Same body layout as jiuyeTingbaoSubmit, sent under BUS1502.
        String a = String.format("grbh=%s&sfzh=%s&xm=%s&sbkh=%s&tbxz=%s&tbsj=%s&tbyy=%s", itemNum, idcardNum, name, cardNum, type, time, ding);
        LogHelper.LogE(a);
        a = a.trim();
        return business(code, a, true);
    }


    public Observable<DataResponse> shiYeFace(String itemNum, String idcardNum, String name, String cardNum, String pic) {

        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        String body = "grbh=" + itemNum + "&sfzh=" + idcardNum + "&xm=" + name + "&sbkh=" + cardNum;

        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + "CSY1003" + "&" + body;
        // As in compFace, spaces are removed only from the sign input; pic is sent separately and
        // is not signed.
        s = s.replace(" ", "");
        String sign = Md5Util.Md5(SortUtil.SortStr(s));
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");
        Log.e("post参数", "sign====" + sign);
        return rsApi.shiyeAuth(sessionToken, "CSY1003", pa, pic, sign)
                .compose(RSApiWrapper.this.<DataResponse>applySchedulers());
    }


    public Observable<DataResponse> csyUserAuthQuery(String itemNum, String idcardNum, String name, String cardNum) {
        String code = "CSY1002";

        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        // Same four-field body as userAuthQuery but under CSY1002, through rsApi.csyAuth.
        String body = "grbh=" + itemNum + "&sfzh=" + idcardNum + "&xm=" + name + "&sbkh=" + cardNum;
        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;
        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");
        String sign = Md5Util.Md5(SortUtil.SortStr(s));

        return rsApi.csyAuth(sessionToken, code, pa, sign)
                .compose(RSApiWrapper.this.<DataResponse>applySchedulers());
    }


    public Observable<PublicsResponse> csyUserJiLuQuery(String idcardNum, String name, String code) {

        String sessionToken = App.getInstance().getSessionToken();
        String sessionKey = App.getInstance().getSessionKey();
        // The caller supplies the business code; the body carries only the ID number and name.
        String body = "sfzh=" + idcardNum + "&xm=" + name;
        String s = "session_key=" + sessionKey + "&session_token=" + sessionToken + "&businesscode=" + code + "&" + body;

        String pa = Base64Util.encryptBASE64(AesUtil.encrypt(body, sessionKey)).replace("\r\n", "");
        String sign = Md5Util.Md5(SortUtil.SortStr(s));


        return rsApi.csyJiLu(sessionToken, code, pa, sign)
                .compose(RSApiWrapper.this.<PublicsResponse>applySchedulers());

    }


    public Observable<PublicsResponse> YangLaoCalculator(String idcardNum, String name,String time,String type) {

        String code = "PUB3001";
        // Each value is trimmed, so a null argument throws before any request. jfbz carries the
        // type argument.
        String a = String.format("sfzh=%s&xm=%s&txsj=%s&jfbz=%s", idcardNum.trim(), name.trim(),time.trim(),type.trim());
        return publics(code, a.trim(), true);

    }


}
