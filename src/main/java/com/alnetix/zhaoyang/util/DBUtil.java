/*
 * SQLite helper for a one-table store of liked articles keyed by article id, keeping id, title and
 * like count as text. Every read goes through query, which maps each row back to an Article with
 * only those three fields set. Each write opens the writable database for that call.
 */
package com.alnetix.zhaoyang.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alnetix.zhaoyang.C;
import com.alnetix.zhaoyang.bean.Article;

import java.util.ArrayList;
import java.util.List;

// 本地保存點過贊的文章
public class DBUtil extends SQLiteOpenHelper {

	private static final String TABLE = "zan_article";

	public DBUtil(Context context) {
		super(context, C.DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id is the primary key, so at most one row exists per article.
		db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, title TEXT, zan_nums TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<Article> getArticleList() {
		return query(null, null);
	}

	public Article getArticleById(String id) {
		List<Article> list = query("id = ?", new String[] { id });
		// Returns null when no row has the id.
		return list.isEmpty() ? null : list.get(0);
	}

	public void saveArticle(Article a) {
		ContentValues values = new ContentValues();
		values.put("id", a.id);
		values.put("title", a.title);
		values.put("zan_nums", a.zan_nums);
		// With a duplicate id, insert returns -1 and the existing row is left unchanged; the
		// return value is not checked.
		getWritableDatabase().insert(TABLE, null, values);
	}

	public void updateZanNumsById(String id) {
		// The count is raised inside SQL, where the text is read as a number: "4" becomes 5 and is
		// stored back as text "5" because of the column's text affinity.
		getWritableDatabase().execSQL("UPDATE " + TABLE + " SET zan_nums = zan_nums + 1 WHERE id = ?",
				new Object[] { id });
	}

	public void deleteArticleByArticleId(String id) {
		getWritableDatabase().delete(TABLE, "id = ?", new String[] { id });
	}

	private List<Article> query(String selection, String[] args) {
		List<Article> list = new ArrayList<Article>();
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "id", "title", "zan_nums" },
				selection, args, null, null, null);
		// Columns are read by position in the projection above: 0 is id, 1 is title, 2 is
		// zan_nums.
		while (c.moveToNext()) {
			Article a = new Article();
			a.id = c.getString(0);
			a.title = c.getString(1);
			a.zan_nums = c.getString(2);
			list.add(a);
		}
		// The cursor is closed only after all rows are copied into Articles.
		c.close();
		return list;
	}
}
