/*
 * Reads and writes app flags and id lists in SBConfig's key-value store. Article ids under "fav"
 * and comment ids under "fav_comment" are kept as one string with a comma before each id, for
 * example ",12,34". Membership tests add a trailing comma so that only whole ids match. Each
 * isFirstTo method reads and clears a one-time flag, so it returns true only on its first call
 * unless G.debugTeachUI is set. Push stays on until disablePush stores false.
 */
package com.alnetix.zhaoyang;

import com.sb.framework.utils.SBConfig;

import java.util.regex.Pattern;

public class ZYConfig {

	public static void setFirstForGuidePage() {
		SBConfig.getInstance().put("firstForGuidePage", false);
	}

	public static boolean isFirstForGuidePage() {
		return SBConfig.getInstance().get("firstForGuidePage", true);
	}

	// 收藏，單個文章記得id
	public static void addFav(String aid) {
		String favs = SBConfig.getInstance().get("fav", "");
		// There is no duplicate check: adding the same id twice stores it twice.
		favs += ("," + aid);
		SBConfig.getInstance().put("fav", favs);
	}

	public static boolean isFav(String aid) {
		String favs = SBConfig.getInstance().get("fav", "");
		// With ",12,3", aid "3" finds ",3," in ",12,3," and returns true, while aid "1" returns
		// false because ",1," is absent.
		return (favs + ",").contains("," + aid + ",");
	}

	public static String getFav() {
		return SBConfig.getInstance().get("fav", "");

	}

	public static void deleteFav(String aid) {
		String favs = SBConfig.getInstance().get("fav", "");
		// Removes every ",aid" followed by a comma or the end, and quoting makes the id match
		// literally; deleting "12" from ",12,123" leaves ",123".
		favs = favs.replaceAll("," + Pattern.quote(aid) + "(?=,|$)", "");

		SBConfig.getInstance().put("fav", favs);
	}

	// 已經贊過的評論id
	public static void addZannedComment(String cid) {
		String favComments = SBConfig.getInstance().get("fav_comment", "");
		favComments += ("," + cid);
		System.out.println("添加个评论已经点赞的：" + favComments);
		SBConfig.getInstance().put("fav_comment", favComments);
	}

	public static boolean isZannedComment(String cid) {
		String favComments = SBConfig.getInstance().get("fav_comment", "");
		return (favComments + ",").contains("," + cid + ",");
	}

	// 教學用的UI。
	public static boolean isFirstToMainList() {
		if (G.debugTeachUI) {
			return true;
		} else {
			boolean result = SBConfig.getInstance().get("first_main_list", true);
			if (result) {
				// Reading consumes the flag, so the next call returns false.
				SBConfig.getInstance().put("first_main_list", false);
			}
			return result;
		}
	}

	public static boolean isFirstToComment() {
		if (G.debugTeachUI) {
			return true;
		} else {
			boolean result = SBConfig.getInstance().get("first_comment", true);
			if (result) {
				SBConfig.getInstance().put("first_comment", false);
			}
			return result;
		}
	}

	public static boolean isFirstToDetail() {
		if (G.debugTeachUI) {
			return true;
		} else {
			boolean result = SBConfig.getInstance().get("first_detail", true);
			if (result) {
				SBConfig.getInstance().put("first_detail", false);
			}
			return result;
		}
	}

	public static boolean isFirstToHotTrace() {
		if (G.debugTeachUI) {
			return true;
		} else {
			boolean result = SBConfig.getInstance().get("first_trace", true);
			if (result) {
				SBConfig.getInstance().put("first_trace", false);
			}
			return result;
		}
	}

	public static boolean isPushOn() {
		return SBConfig.getInstance().get("use_push", true);
	}

	public static void disablePush() {
		SBConfig.getInstance().put("use_push", false);
	}

	public static void enablePush() {
		SBConfig.getInstance().put("use_push", true);
	}
}
