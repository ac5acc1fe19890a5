/*
 * A guide screen started with one of four type codes kept in static fields. start stores the type
 * before checking it, and launches the activity only when the type is between TYPE_COMMENT and
 * TYPE_MAIN_LIST. onCreate hides the title bar, applies the translucent theme and inflates
 * activity_teach_user.
 */
package com.alnetix.zhaoyang.teach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.alnetix.zhaoyang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手指导界面
 */
public class TeachActivity extends Activity{

    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_TRACE = 3;
    public static final int TYPE_MAIN_LIST = 4;

    public static List<View> views = new ArrayList<>();
    /**
     * The static type is shared by every instance and stays at -1 until start is called.
     */
    public static int type = -1;

    public static void start(Context context, int type){
        TeachActivity.type = type;
        // Because the range check comes after the assignment, an out-of-range value such as 0 or 5
        // is still stored in type even though no activity starts.
        if (TeachActivity.type < TYPE_COMMENT || TeachActivity.type > TYPE_MAIN_LIST) return;
        context.startActivity(new Intent(context, TeachActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.translucent);
        setContentView(R.layout.activity_teach_user);
    }

}
