/*
 * Article page of the detail pager. setArticle must be called before the view is created, because
 * onCreateView shows that article's title at once and then loads its full content from the server
 * by id. On success the content fills the text view; on failure the error message goes there
 * instead. The first visit also starts the detail teaching overlay.
 */
package com.alnetix.zhaoyang.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnetix.zhaoyang.R;
import com.alnetix.zhaoyang.ZYConfig;
import com.alnetix.zhaoyang.bean.Article;
import com.alnetix.zhaoyang.net.WorkerArticle;
import com.alnetix.zhaoyang.teach.TeachActivity;
import com.sb.framework.http.HttpCallback;

/**
 * 新聞詳情頁：標題，然後是從服務器取得的內容
 */
public class PerArticleDetailFragment extends Fragment {

	private Article article;

	public void setArticle(Article article) {
		this.article = article;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_article_detail, container, false);
		((TextView) view.findViewById(R.id.tv_article_title)).setText(article.title);
		// The content view is captured as final so the later network callback writes into this
		// fragment's view.
		final TextView contentTv = view.findViewById(R.id.tv_article_content);
		WorkerArticle.getArticleDetail("detail", article.getId(), new HttpCallback<Article>() {
			@Override
			public void onSuccess(Article result) {
				contentTv.setText(result.content);
			}

			@Override
			public void onFailure(String msg) {
				contentTv.setText(msg);
			}
		});
		if (ZYConfig.isFirstToDetail()) {
			TeachActivity.start(getActivity(), TeachActivity.TYPE_DETAIL);
		}
		return view;
	}
}
