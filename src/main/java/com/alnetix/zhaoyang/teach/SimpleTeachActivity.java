/*
 * A full-screen guide screen that shows a single drawable and closes when tapped. startTeach
 * passes the drawable id as the "resId" extra and suppresses the transition animation; onCreate
 * reads that id back, falls back to R.drawable.boot1 when it is missing or 0, and loads it into
 * the R.id.teach view through SBQuery. Tapping that view finishes the activity, again without an
 * animation.
 */
package com.alnetix.zhaoyang.teach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.alnetix.zhaoyang.R;
import com.sb.framework.SB;
import com.sb.framework.view.SBQuery;

public class SimpleTeachActivity extends Activity{

    SBQuery qActivity;

    /**
     *
     * @param activity
     * @param resId R.drawable.xxx
     */
    public static void startTeach(Activity activity, int resId){
        Intent i = new Intent(activity, SimpleTeachActivity.class);
        i.putExtra("resId", resId);
        activity.startActivity(i);
        // Passing 0 for both animations opens the guide without a transition, which matches the
        // close in the click handler.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws when the content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.translucent);
        int resId = 0;
        setContentView(R.layout.activity_simple_teach);
        // An absent extra reads as 0, and so does an explicit 0; both cases show R.drawable.boot1.
        if (0 == (resId = getIntent().getIntExtra("resId", 0))){
            resId = R.drawable.boot1;
        }
        qActivity = new SBQuery(this);
        qActivity.id(R.id.teach).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });

        ImageView iv = (ImageView) qActivity.id(R.id.teach).getView();
        System.out.println("----width:"+SB.display.screenWidth+", "+SB.display.secreenHeight);
        if (!(SB.display.screenWidth == 720 && SB.display.secreenHeight == 1184))
            System.out.println("----width----scroll");
        else{
            System.out.println("----width----oyeah");
        }
        // The ratio is height times 9 over width, truncated to an int. For example, 1920 by 1080
        // gives 16 and 1184 by 720 gives 14.
        int fac = (int) (SB.display.secreenHeight * 9.0 / SB.display.screenWidth);
        System.out.println("fac = "+fac);
        if (15.5f <= fac && fac <= 16.5f)
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        else iv.setScaleType(ImageView.ScaleType.FIT_XY);
        qActivity.id(R.id.teach).image(resId);
    }
}
