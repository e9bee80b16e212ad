/*
 * Full-screen pager over the image paths that PersonPhotoActivity passes as "strArry", opened at
 * the passed "position"; it makes no requests, so its result handler is empty.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.adapter.PhotoShowAdapter;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.view.HackyViewPager;

public class PersonPhotoShowActivity extends HttpMyActBase implements View.OnClickListener {

    ViewPager mViewPager;
    PhotoShowAdapter adapter;

    String[] strArry;

    private int currPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.person_photo_show_activity);
        addTextNav("");
        currPosition = getIntent().getIntExtra("position",0);
        strArry  = getIntent().getStringArrayExtra("strArry");
        // A missing extra becomes an empty array, so the adapter and the bounds check below always
        // receive an array.
        if (strArry==null){
            strArry=new String[0];
        }
        intView();
    }

    private void intView(){
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        ((HackyViewPager) mViewPager).setLocked(false);
        adapter = new PhotoShowAdapter(this,strArry);
        mViewPager.setAdapter(adapter);
        // Jumps only to an in-range position; 0 is skipped because the pager already starts on the
        // first page.
        if (currPosition < strArry.length && currPosition > 0){
            mViewPager.setCurrentItem(currPosition);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {

    }
}
