/*
 * Runs a sign-up form with name, phone, ID number, WeChat and note fields, sex and card-type radio
 * groups, three photo slots, an area spinner and a verification-code button with a 60-second
 * countdown. Each user action is passed to the host activity as callBackMainAct(2, tag, "") with
 * the tag "next", "video_1", "video_2", "video_3" or "saiqu". The host sends data back through
 * changeFragUIContent, which loads the photos, and setSaiquAdapter, which fills the spinner.
 * sexInt and cardTypeInt mirror the radio selections. onAttach prepares context, bitmapUtils and
 * mCallback before any view work, and onDestroyView stops the timer.
 */
package valrirel.starstarstar.cn.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

import valrirel.starstarstar.cn.bean.NetApplayInfo;
import valrirel.starstarstar.cn.bean.NetRegisterInfo;
import valrirel.starstarstar.cn.bean.NetSaiquInfo;
import valrirel.starstarstar.cn.valrirel.R;

public class NetApplayFrag_02 extends Fragment {
    private int uploadPhotoType = 0; // 上传图片类型
    private Spinner five_sign_area;
    private TextView tv_getcode;
    private NetApplayInfo netApplayInfo;
    private BitmapUtils bitmapUtils;
    private String[] areaStr;
    private ArrayAdapter areaAdapter;
    private Context context;
    private ImageView im_fifthadd_card1; //身份证1
    private EditText et_qqcontent; //qq备注
    private ImageView im_fifthadd_card2; //身份证2
    private RelativeLayout rl_fifthadd_card1; //依照身份证操作
    private RelativeLayout rl_fifthadd_card2; //依照借记卡
    private EditText et_fifth_cityadd_01; //姓名
    private EditText et_fifth_cityadd_02; //电话
    private EditText et_fifth_cityadd_03; //身份证
    private EditText et_fifth_cityadd_04; //微信
    private ImageView im_fifth_cityadd_01; //形象照抬头
    private TextView tv_fifth_cityadd_02; //提交信息
    private MyCount myCount;
    private RadioGroup rg_fifth_cityadd_01;
    private RadioButton rb_fifth_cityadd_02;
    private RadioButton rb_fifth_cityadd_01;
    private int sexInt; // 性别 1 男 2 女
    private RadioGroup rg_fifth_cityadd_02;
    private RadioButton new_submit_card1;
    private RadioButton new_submit_card2;
    private RadioButton new_submit_card3;
    /**
     * Mirrors the card radio buttons: 1, 2 and 3 for new_submit_card1, new_submit_card2 and
     * new_submit_card3.
     */
    private int cardTypeInt; //1,2,3
    private ChatShowFace mCallback;
    private ArrayList<NetSaiquInfo> saiquList;
    private NetSaiquInfo selectSaiquInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //Fragment 绑定Activity时的回调
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for setSaiquAdapter, which builds its ArrayAdapter from this context.
        context = activity;
        if (context != null) {
            bitmapUtils = new BitmapUtils(context);
        } else {
            bitmapUtils = new BitmapUtils(getActivity());
        }
        // If the activity does not implement ChatShowFace, the exception is swallowed and
        // mCallback stays null. initView and the click handlers call it directly, so the host must
        // implement the interface.
        try {
            mCallback = (ChatShowFace) activity;
        } catch (ClassCastException e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.net_applay_add, null);
        // The submit button only sends the "next" tag; none of the field values go with it.
        view.findViewById(R.id.bt_fifth_cityadd_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交资料
                mCallback.callBackMainAct(2, "next", "");
            }
        });
        // Counts down 60000 ms with a tick every 100 ms. onTick shows whole seconds by integer
        // division, so 59950 ms remaining reads "59秒".
        myCount = new MyCount(60000, 100);
        initView(view);
        return view;
    }

    // 提交的信息
    private void submitInfo() {
        String trim_01 = et_fifth_cityadd_01.getText().toString().trim();
        String trim_02 = et_qqcontent.getText().toString().trim();
        String trim_03 = et_fifth_cityadd_02.getText().toString().trim();
        String trim_04 = et_fifth_cityadd_03.getText().toString().trim();
        String trim_05 = et_fifth_cityadd_04.getText().toString().trim();
    }

    private void initView(View view) {
        five_sign_area = (Spinner) view.findViewById(R.id.five_sign_area);
        tv_getcode = (TextView) view.findViewById(R.id.tv_getcode);
        im_fifthadd_card1 = (ImageView) view.findViewById(R.id.im_fifthadd_card1);
        et_qqcontent = (EditText) view.findViewById(R.id.et_qqcontent);
        im_fifthadd_card2 = (ImageView) view.findViewById(R.id.im_fifthadd_card2);
        rl_fifthadd_card1 = (RelativeLayout) view.findViewById(R.id.rl_fifthadd_card1);
        rl_fifthadd_card2 = (RelativeLayout) view.findViewById(R.id.rl_fifthadd_card2);
        et_fifth_cityadd_01 = (EditText) view.findViewById(R.id.et_fifth_cityadd_01);
        et_fifth_cityadd_02 = (EditText) view.findViewById(R.id.et_fifth_cityadd_02);
        et_fifth_cityadd_03 = (EditText) view.findViewById(R.id.et_fifth_cityadd_03);
        et_fifth_cityadd_04 = (EditText) view.findViewById(R.id.et_fifth_cityadd_04);
        im_fifth_cityadd_01 = (ImageView) view.findViewById(R.id.im_fifth_cityadd_01);
        tv_fifth_cityadd_02 = (TextView) view.findViewById(R.id.tv_fifth_cityadd_02);
        rg_fifth_cityadd_01 = (RadioGroup) view.findViewById(R.id.rg_fifth_cityadd_01);
        rb_fifth_cityadd_02 = (RadioButton) view.findViewById(R.id.rb_fifth_cityadd_02);
        rb_fifth_cityadd_01 = (RadioButton) view.findViewById(R.id.rb_fifth_cityadd_01);
        // Checked before any listener is registered, so the group listener does not fire. sexInt
        // is set explicitly to match.
        rb_fifth_cityadd_01.setChecked(true);
        setSexType(1);
        rg_fifth_cityadd_02 = (RadioGroup) view.findViewById(R.id.rg_fifth_cityadd_02);
        rb_fifth_cityadd_02 = (RadioButton) view.findViewById(R.id.rb_fifth_cityadd_02);
        new_submit_card1 = (RadioButton) view.findViewById(R.id.new_submit_card1);
        // Same as above: the default card button is checked before its listener exists, so
        // cardTypeInt is set by hand to 1.
        new_submit_card1.setChecked(true);
        setCardType(1);
        new_submit_card2 = (RadioButton) view.findViewById(R.id.new_submit_card2);
        new_submit_card3 = (RadioButton) view.findViewById(R.id.new_submit_card3);
        // Maps the checked button's id to sex value 1 or 2. Other ids leave sexInt unchanged.
        rg_fifth_cityadd_01.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_fifth_cityadd_01:
                        setSexType(1);
                        break;
                    case R.id.rb_fifth_cityadd_02:
                        setSexType(2);
                        break;
                }
            }
        });
        // Maps the checked card button's id to type 1, 2 or 3.
        rg_fifth_cityadd_02.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.new_submit_card1:
                        setCardType(1);
                        break;
                    case R.id.new_submit_card2:
                        setCardType(2);
                        break;
                    case R.id.new_submit_card3:
                        setCardType(3);
                        break;
                }
            }
        });

        //上传身份证照片
        rl_fifthadd_card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //唤起相机
                mCallback.callBackMainAct(2,"video_1",  "");
            }
        });
        //上传借记卡照片
        rl_fifthadd_card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //唤起相机
                mCallback.callBackMainAct(2,"video_2",  "");
            }
        });
        im_fifth_cityadd_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //唤起相机
                mCallback.callBackMainAct(2,"video_3",  "");
            }
        });
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取验证码
                myCount.start();
                //重置成灰色，防止多次点击
                tv_getcode.setEnabled(false);
                tv_getcode.setBackgroundResource(R.drawable.buttonradius_selector_gray);
            }
        });

        //选中
        five_sign_area.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //获取报名活动的位置
        mCallback.callBackMainAct(2, "saiqu", "");
    }

    /**
     * A null argument is stored but changes no image. Otherwise getRegister_info() must be
     * non-null.
     */
    public void changeFragUIContent(NetApplayInfo infoIn) {
        netApplayInfo = infoIn;
        if (infoIn != null) {
            NetRegisterInfo register_info = netApplayInfo.getRegister_info();
            String imgUrl_01 = register_info.getPros_code(); //身份证正面
            String imgUrl_02 = register_info.getCons_code(); //身份证背面
            String imgUrl_03 = register_info.getApp_face();//头像
            // Each photo loads only when its URL is present, so a missing URL keeps whatever the
            // slot already shows.
            if (imgUrl_01 != null) {
                bitmapUtils.display(im_fifthadd_card1, imgUrl_01);
            }
            if (imgUrl_02 != null) {
                bitmapUtils.display(im_fifthadd_card2, imgUrl_02);
            }
            if (imgUrl_03 != null) {
                bitmapUtils.display(im_fifth_cityadd_01, imgUrl_03);
            }
        }
    }

    // 设置活动位置Adapter
    public void setSaiquAdapter(ArrayList<NetSaiquInfo> infoList) {
        // Names are kept in the same order as infoList, so spinner position i corresponds to
        // infoList.get(i).
        areaStr = new String[infoList.size()];
        for (int i = 0; i < infoList.size(); i++) {
            areaStr[i] = infoList.get(i).getName();
        }
        // Depends on context from onAttach and on five_sign_area from initView; calling this
        // before both leaves the adapter without those.
        areaAdapter = new ArrayAdapter<>(context, R.layout.item_spinner_city, areaStr);
        five_sign_area.setAdapter(areaAdapter);
        areaAdapter.notifyDataSetChanged();
    }


    /**
     * Values other than 1 and 2 leave sexInt as it was.
     */
    private void setSexType(int flag) {
        switch (flag) {
            case 1:
                sexInt = 1;
                break;
            case 2:
                sexInt = 2;
                break;
        }
    }

    // 依照证件来
    private void setCardType(int flag) {
        // Values outside 1 to 3 leave cardTypeInt as it was.
        switch (flag) {
            case 1:
                cardTypeInt = 1;
                break;
            case 2:
                cardTypeInt = 2;
                break;
            case 3:
                cardTypeInt = 3;
                break;
        }
    }

    /**
     * Drives the verification-code button text and enabled state over the countdown.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            tv_getcode.setEnabled(true);
            tv_getcode.setBackgroundResource(R.drawable.buttonradius_selector_red);
            tv_getcode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            tv_getcode.setText(millisUntilFinished / 1000 + "秒");
        }
    }


    @Override
    public void onDestroyView() {
        // Cancels the timer so that onTick and onFinish no longer update tv_getcode after the view
        // is gone.
        if (myCount != null) {
            myCount.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
