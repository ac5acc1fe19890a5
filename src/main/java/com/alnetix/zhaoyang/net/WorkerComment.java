/*
 * Static helpers for reminder messages and single-comment actions. Each method builds a request
 * through ZYHttp.getSBRequest(), sets the flag, URL, method and parameters, wraps the caller's
 * HttpCallback in a ZYHttpCallback with the expected result class, and calls go(). No state is
 * kept between calls.
 */
package com.alnetix.zhaoyang.net;

import com.alnetix.zhaoyang.bean.UnReadMessageVO;
import com.sb.framework.http.HttpCallback;

public class WorkerComment {

    /**
     * The page value goes under the key "p", and the reply is parsed into one UnReadMessageVO.
     */
    public static void getMessages(String flag, String p, String count,
                                   HttpCallback<UnReadMessageVO> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/remind/list")
                .method("get")
                .param("p", p)
                .param("count", count)
                .callback(new ZYHttpCallback<UnReadMessageVO>(callback, UnReadMessageVO.class))
                .go();
    }

    public static void zanComment(String flag, String id, HttpCallback<Boolean> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/comment/zan")
                .method("post")
                .param("id", id)
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

    /**
     * The request goes to the "comment/destory" path, spelled as the endpoint expects it, with the
     * comment id under "id".
     */
    public static void deleteComment(String flag, String id, HttpCallback<Boolean> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/comment/destory")
                .method("post")
                .param("id", id)
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

    /**
     * The message id is sent under the key "msgid", not "id" as the comment calls use it.
     */
    public static void markRead(String flag, String msgid, HttpCallback<Boolean> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/remind/read")
                .method("post")
                .param("msgid", msgid)
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

    /**
     * This call posts to the same comment/create endpoint as WorkerArticle.createComment, but pid
     * is sent as given (an empty pid is not turned into "0") and the reply is parsed as a String.
     */
    public static void commitComment(String flag, String aid, String content,
                                     String pid, HttpCallback<String> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/comment/create")
                .method("post")
                .param("aid", aid)
                .param("content", content)
                .param("pid", pid)
                .callback(new ZYHttpCallback<String>(callback, String.class))
                .go();
    }

}
