/*
 * Static helpers for the account endpoints: login, registration, verification codes, password
 * changes, profile updates, status and logout. Every method follows the same chain: take a request
 * from ZYHttp.getSBRequest(), set the caller's flag, the endpoint URL, the HTTP method and the
 * form parameters, then call go(). The caller's HttpCallback is wrapped in a ZYHttpCallback
 * together with the class the response should be parsed into. Password arguments always pass
 * through MD5Utils.digest before being added as parameters, and the class keeps no state of its
 * own.
 */
package com.alnetix.zhaoyang.net;

import com.alnetix.zhaoyang.UserInfo;
import com.sb.framework.http.HttpCallback;
import com.sb.framework.utils.MD5Utils;

public class WorkerAccount {

    /**
     * Phone, digested password and the wid, wsource and access_token values are posted as given,
     * and the reply is parsed into UserInfo. The password must be digested exactly as register
     * does it, or the values the server compares would not match.
     */
    public static void login(String flag, String userphone, String userpassword,
                             String wid, String wsource, String access_token,
                             HttpCallback<UserInfo> callback) {
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/user/login")
                .method("post")
                .param("userphone", userphone)
                .param("userpassword", MD5Utils.digest(userpassword))
                .param("wid", wid)
                .param("wsource", wsource)
                .param("access_token", access_token)
                .callback(new ZYHttpCallback<UserInfo>(callback, UserInfo.class))
                .go();
    }

    /**
     * The new password is digested the same way as in register and login, so a later login with
     * the plain new password sends a matching value. The phone and code go unchanged.
     */
    public static void resetPasswordByCode(String flag, String userphone, String newpassword,
                                           String code, HttpCallback<Boolean> callback) {
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/user/resetpwdbycode")
                .method("post")
                .param("userphone", userphone)
                .param("newpassword", MD5Utils.digest(newpassword))
                .param("code", code)
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

    /**
     * This is the only account call whose reply is parsed as a plain String; the phone is sent
     * under the key "userphone".
     */
    public static void getCode(String flag, String phone, HttpCallback<String> callback) {
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/user/getcode")
                .method("post")
                .param("userphone", phone)
                .callback(new ZYHttpCallback<String>(callback, String.class))
                .go();
    }

    /**
     * Unlike resetPasswordByCode, this call carries no phone and no code, only the two digested
     * passwords, so the old one is sent in the same digested form that login uses.
     */
    public static void resetPassword(String flag, String oldpassword, String newpassword,
                                     HttpCallback<Boolean> callback) {
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/user/resetpwd")
                .method("post")
                .param("oldpassword", MD5Utils.digest(oldpassword))
                .param("newpassword", MD5Utils.digest(newpassword))
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

    /**
     * All five profile fields, including is_push, are sent as strings exactly as passed; nothing
     * here fills in defaults for empty values.
     */
    public static void updateUserInfo(String flag, String sex, String nickname,
                                      String is_push, String province, String city,
                                      HttpCallback<Boolean> callback) {
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/user/update")
                .method("post")
                .param("sex", sex)
                .param("nickname", nickname)
                .param("is_push", is_push)
                .param("province", province)
                .param("city", city)
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

    /**
     * This is the only GET in this class and it carries no parameters; the reply is parsed into
     * UserInfo, the same type login returns.
     */
    public static void getUserStatus(String flag, HttpCallback<UserInfo> callback) {
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/user/status")
                .method("get")
                .callback(new ZYHttpCallback<UserInfo>(callback, UserInfo.class))
                .go();
    }

    public static void logout(String flag, HttpCallback<Boolean> callback) {
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/user/logout")
                .method("post")
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

    /**
     * This call uses the same "userphone" and "userpassword" keys and the same digest as login, so
     * credentials registered here can be used by login unchanged.
     */
    public static void register(String flag, String userphone, String userpassword, String nickname, String code, HttpCallback<UserInfo> callback) {
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/user/register")
                .method("post")
                .param("userphone", userphone)
                .param("userpassword", MD5Utils.digest(userpassword))
                .param("nickname", nickname)
                .param("code", code)
                .callback(new ZYHttpCallback<UserInfo>(callback, UserInfo.class))
                .go();
    }

}
