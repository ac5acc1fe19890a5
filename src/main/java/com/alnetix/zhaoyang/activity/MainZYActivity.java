/*
 * On the very first start this launcher screen marks the guide as seen, opens GuideActivity and
 * finishes. On later starts it fills the title-bar layout, asks the server for hot articles and
 * lists their titles. The fetched list is stored app-wide through App.setArticleList. A tap opens
 * DetailArticleActivity with the article at the tapped position of that stored list, so the rows
 * and the stored list must keep one order.
 */
package com.alnetix.zhaoyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alnetix.zhaoyang.App;
import com.alnetix.zhaoyang.C;
import com.alnetix.zhaoyang.R;
import com.alnetix.zhaoyang.ZYConfig;
import com.alnetix.zhaoyang.activity.base.TitleActivity;
import com.alnetix.zhaoyang.bean.Article;
import com.alnetix.zhaoyang.net.WorkerArticle;
import com.alnetix.zhaoyang.teach.TeachActivity;
import com.sb.framework.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 首頁熱門新聞列表，第一次啟動時先進入引導頁
 */
public class MainZYActivity extends TitleActivity {

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Marking the guide as seen before leaving sends the next launch straight to the list; the
		// return skips building views for an activity that is already finishing.
		if (ZYConfig.isFirstForGuidePage()) {
			ZYConfig.setFirstForGuidePage();
			go(GuideActivity.class);
			finish();
			return;
		}
		setContent(R.layout.activity_main);
		setTopTitle(getString(R.string.app_name), 0, 0, null, 0, R.string.about,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						go(AboutUsActivity.class);
					}
				});
		initialViews();
		// The main-list teaching overlay starts once the views exist, without waiting for the
		// articles to arrive.
		if (ZYConfig.isFirstToMainList()) {
			TeachActivity.start(this, TeachActivity.TYPE_MAIN_LIST);
		}
	}

	@Override
	public void initialViews() {
		listView = findViewById(R.id.lv_articles);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MainZYActivity.this, DetailArticleActivity.class);
				// The position indexes App's stored list, which onSuccess filled in the same order
				// as the title rows.
				intent.putExtra(C.ARTICLE, App.getArticleList().get(position));
				startActivity(intent);
			}
		});
		WorkerArticle.getHotArticles("hot", new HttpCallback<List<Article>>() {
			@Override
			public void onSuccess(List<Article> result) {
				// The list is stored before the adapter is set, so every row that can be tapped
				// already has its article.
				App.setArticleList(result);
				List<String> titles = new ArrayList<String>();
				for (Article article : result) {
					titles.add(article.title);
				}
				listView.setAdapter(new ArrayAdapter<String>(MainZYActivity.this,
						android.R.layout.simple_list_item_1, titles));
			}

			@Override
			public void onFailure(String msg) {
				// On failure no adapter is set; the list stays empty and only a toast shows the
				// message.
				Toast.makeText(MainZYActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
