/*
 * Static helpers for the article, trace, comment-list and category endpoints. Each method builds a
 * request from ZYHttp.getSBRequest(), sets the flag, URL, HTTP method and parameters, wraps the
 * caller's HttpCallback in a ZYHttpCallback and calls go(). For endpoints whose callback expects a
 * List, the class given to ZYHttpCallback is the element class (for example Article.class for
 * List<Article>) and the diamond infers the generic type. Only getCommentList and createComment
 * replace empty arguments with defaults; every other method forwards its values unchanged.
 */
package com.alnetix.zhaoyang.net;

import com.alnetix.zhaoyang.bean.Article;
import com.alnetix.zhaoyang.bean.ArticleCommentInfo;
import com.alnetix.zhaoyang.bean.Cate;
import com.alnetix.zhaoyang.bean.CommentVO;
import com.alnetix.zhaoyang.bean.TraceItemVO;
import com.sb.framework.SB;
import com.sb.framework.http.HttpCallback;

import java.util.List;

public class WorkerArticle {

    /**
     * All five paging and filter values are forwarded as given, even when empty, because there are
     * no defaults here as there are in getCommentList.
     */
    public static void queryNews(String flag, String startId, String tord,
                                 String cate, String topicId, String count,
                                 HttpCallback<List<Article>> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/article/list")
                .method("get")
                .param("startId", startId)
                .param("tord", tord)
                .param("cate", cate)
                .param("topicId", topicId)
                .param("count", count)
                .callback(new ZYHttpCallback<>(callback, Article.class))
                .go();
    }

    public static void getArticleDetail(String flag, String id,
                                        HttpCallback<Article> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/article/info")
                .method("get")
                .param("id", id)
                .callback(new ZYHttpCallback<Article>(callback, Article.class))
                .go();
    }

    /**
     * This call removes trace entries by article id ("aid"), whereas deleteTracedItem posts a
     * single id to the separate trace/remove endpoint.
     */
    public static void deleteTraceByArticle(String flag, String aid,
                                            HttpCallback<Boolean> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/trace/removebyarticle")
                .method("post")
                .param("aid", aid)
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

    public static void getHotArticles(String flag, HttpCallback<List<Article>> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/article/hot")
                .method("get")
                .callback(new ZYHttpCallback<>(callback, Article.class))
                .go();
    }

    /**
     * The page and count values are sent as strings, and the whole reply is parsed into one
     * TraceItemVO rather than a list.
     */
    public static void getTraceList(String flag, String page, String count,
                                    HttpCallback<TraceItemVO> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/trace/list")
                .method("get")
                .param("page", page)
                .param("count", count)
                .callback(new ZYHttpCallback<TraceItemVO>(callback, TraceItemVO.class))
                .go();
    }

    public static void getCommentList(String flag, String aid, String startId,
                                      String tord, String count,
                                      HttpCallback<CommentVO> callback){
        // Empty values fall back to defaults as judged by SB.common.isEmpty: startId becomes "0",
        // tord becomes "up" and count becomes "20". For example, getCommentList(flag, "12", "",
        // "", "") requests aid=12, startId=0, tord=up and count=20.
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/comment/list")
                .method("get")
                .param("aid", aid)
                .param("startId", SB.common.isEmpty(startId) ? "0" : startId)
                .param("tord", SB.common.isEmpty(tord) ? "up" : tord)
                .param("count", SB.common.isEmpty(count) ? "20" : count)
                .callback(new ZYHttpCallback<CommentVO>(callback, CommentVO.class))
                .go();
    }

    public static void getHotCommentList(String flag, String aid,
                                         HttpCallback<List<ArticleCommentInfo>> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/comment/hot")
                .method("get")
                .param("aid", aid)
                .callback(new ZYHttpCallback<>(callback, ArticleCommentInfo.class))
                .go();
    }

    /**
     * There are no parameters; Cate.class is the element type for the List<Cate> callback.
     */
    public static void getCateList(String flag, HttpCallback<List<Cate>> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/cate/list")
                .method("get")
                .callback(new ZYHttpCallback<>(callback, Cate.class))
                .go();
    }

    /**
     * The article id is sent under the key "id", not "aid" as the trace and comment calls use it.
     */
    public static void zanArticle(String flag, String aid, HttpCallback<Boolean> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/article/zan")
                .method("post")
                .param("id", aid)
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

    /**
     * This call reaches trace/byarticle with a GET, although it only passes an article id and
     * expects a Boolean.
     */
    public static void traceArticle(String flag, String aid, HttpCallback<Boolean> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/trace/byarticle")
                .method("get")
                .param("aid", aid)
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

    /**
     * An empty pid is sent as "0", so a top-level comment needs no parent id.
     * WorkerComment.commitComment posts to the same endpoint but forwards pid unchanged and parses
     * the reply as a String instead of ArticleCommentInfo.
     */
    public static void createComment(String flag, String aid, String content,
                                     String pid, HttpCallback<ArticleCommentInfo> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/comment/create")
                .method("post")
                .param("aid", aid)
                .param("content", content)
                .param("pid", SB.common.isEmpty(pid)?"0":pid)
                .callback(new ZYHttpCallback<ArticleCommentInfo>(callback, ArticleCommentInfo.class))
                .go();
    }

    /**
     * The argument named topicId is posted under the key "id".
     */
    public static void deleteTracedItem(String flag, String topicId, HttpCallback<Boolean> callback){
        ZYHttp.getSBRequest()
                .flag(flag)
                .url("https://api.newsreader.example/v1/trace/remove")
                .method("post")
                .param("id", topicId)
                .callback(new ZYHttpCallback<Boolean>(callback, Boolean.class))
                .go();
    }

}
