/*
 * Comment page of DetailArticleActivity's pager. Each resume reloads the current article's
 * comments from the server, stores the total in CurrentArticleAgent, pushes it to the activity's
 * title badge and lists the rows as "nickname: content". It must be hosted by
 * DetailArticleActivity: getAid supplies the article, and vp_pager decides whether the comment
 * teaching overlay shows.
 */
package com.alnetix.zhaoyang.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.alnetix.zhaoyang.CurrentArticleAgent;
import com.alnetix.zhaoyang.R;
import com.alnetix.zhaoyang.ZYConfig;
import com.alnetix.zhaoyang.activity.DetailArticleActivity;
import com.alnetix.zhaoyang.bean.ArticleCommentInfo;
import com.alnetix.zhaoyang.bean.CommentVO;
import com.alnetix.zhaoyang.net.WorkerArticle;
import com.alnetix.zhaoyang.teach.TeachActivity;
import com.sb.framework.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 吐槽列表：當前文章的留言
 */
public class CommentFragment extends Fragment {

	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_comment, container, false);
		// The list is kept in a field so the asynchronous callback can set its adapter later.
		listView = view.findViewById(R.id.lv_comments);
		return view;
	}

	// 創建時和切換到本頁時都重新載入
	@Override
	public void onResume() {
		super.onResume();
		final DetailArticleActivity activity = (DetailArticleActivity) getActivity();
		ViewPager pager = activity.findViewById(R.id.vp_pager);
		// Page index 1 is the comment page. Checking it keeps the overlay from showing when the
		// pager resumes this fragment while the article page is on screen.
		if (pager.getCurrentItem() == 1 && ZYConfig.isFirstToComment()) {
			TeachActivity.start(activity, TeachActivity.TYPE_COMMENT);
		}
		WorkerArticle.getCommentList("comments", activity.getAid(), null, null, null,
				new HttpCallback<CommentVO>() {
					@Override
					public void onSuccess(CommentVO result) {
						// The badge takes result.count, not the list size; one comment gives the
						// badge text "1", as ScreensTest expects.
						CurrentArticleAgent.currentCommentCount = result.count;
						activity.setRightMessageNum(result.count + "");
						List<String> rows = new ArrayList<String>();
						for (ArticleCommentInfo comment : result.list) {
							rows.add(comment.nickname + ": " + comment.content);
						}
						listView.setAdapter(new ArrayAdapter<String>(activity,
								android.R.layout.simple_list_item_1, rows));
					}

					@Override
					public void onFailure(String msg) {
						Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
					}
				});
	}
}
