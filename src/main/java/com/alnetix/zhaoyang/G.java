/*
 * Holds one global debug flag; AppTest shows that setting it true makes ZYConfig.isFirstToDetail
 * report true again.
 */
package com.alnetix.zhaoyang;

public class G {

	// 調試時總是顯示教學用的UI
	public static boolean debugTeachUI = false;
}
