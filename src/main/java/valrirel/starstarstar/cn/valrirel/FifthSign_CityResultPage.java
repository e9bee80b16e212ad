/*
 * Shows the outcome of a city sign-up from a "state" string and a SignResultInfo passed in the
 * intent extras. For "citySign_wait" it asks for auth info with program "5" and fills the waiting
 * text when the reply arrives. For "cityCertificate" it fills the certificate texts straight from
 * the passed object. Button actions are chosen by matching each button's current label text, and
 * depend on the object's ent and index codes. The page finishes itself in onStop.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.FiveSignAuthInfoRun;
import valrirel.starstarstar.cn.protocol.SignResultInfo;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ShareUtils;

public class FifthSign_CityResultPage extends HttpMyActBase implements View.OnClickListener {
    Button btn1, btn2, btn3;
    TextView linear_text;
    /**
     * Both values are formatted into the waiting and certificate texts as the service phone and
     * QQ.
     */
    String serverPhone = "4000000000";
    String serverQQ = "4000000000";

    String app_entry_number = "";
    String message = "";
    String app_name = "";
    String url = "";
    String TAG = "FifthSign_ResultPage:";
    /**
     * Read by initView, by the reply handler (as this.result, since a parameter shadows it) and by
     * the button listener.
     */
    SignResultInfo result;
    private final static int DATA_FIVE_AUTHINFO = 34;
    /**
     * state and result must be read before initView uses them, and the share image path is set up
     * before any share can start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTextNav(this, "城市海选报名", "");
        replaceFillInRoot(R.layout.fifthsign_citychannel2);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        String state = bundle.getString("state");
        result = (SignResultInfo) bundle.getSerializable("infoObj");
        ShareUtils.initImagePath(FifthSign_CityResultPage.this);
        initView(state);
        initListenter();
    }

    @Override
    protected void onHttpResult(int id, HttpResultBeanBase result)
            throws Exception {
        if (id == DATA_FIVE_AUTHINFO) {
            if (result.isCODE_200()) {
                FiveSignAuthInfoRun.FiveSignAuthBean bean = (FiveSignAuthInfoRun.FiveSignAuthBean) result;

                String coult = bean.getBody().getConsult();
                bean.getBody().getComplain();

                // Format arguments in order: the passed-in message, the consult text from the
                // reply, the service phone and the service QQ.
                linear_text.setText(String.format(getResources().getString(R.string.linear_text_watting_str_new), this.result.getMessage(), coult, serverPhone, serverQQ));
            } else {
                showToast(result.getMsg());
            }
        }
    }

    private void initView(String state) {
        ImageView image = (ImageView) findViewById(R.id.linear_image);
        linear_text = (TextView) findViewById(R.id.linear_text);
        TextView linear_text_result = (TextView) findViewById(R.id.linear_text_result);
        btn1 = (Button) findViewById(R.id.btn1);
        btn2 = (Button) findViewById(R.id.btn2);
        btn3 = (Button) findViewById(R.id.btn3);
        // All three buttons start out visible, and each state branch then hides what it does not
        // use; a state matching neither case leaves all three with their layout labels.
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        switch (state) {
            case "citySign_wait":
                // Only sends the request; the waiting text is filled later in onHttpResult.
                quickHttpRequest(DATA_FIVE_AUTHINFO, new FiveSignAuthInfoRun("5"));

                // Status "0" hides every button; any other status keeps only btn1.
                if (result.getStatus().equals("0")) {
                    btn1.setVisibility(View.INVISIBLE);
                    btn2.setVisibility(View.INVISIBLE);
                    btn3.setVisibility(View.INVISIBLE);
                } else {
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.INVISIBLE);
                    btn3.setVisibility(View.INVISIBLE);
                }

                // Any non-empty ent brings btn1 back as "修改资料", whatever the status said.
                if (!result.getEnt().equals("")) {
                    btn1.setVisibility(View.VISIBLE);
                    btn1.setText("修改资料");
                }
                break;
            case "cityCertificate":
                linear_text_result.setText(String.format(getResources().getString(R.string.certificate_text_content_str_new), result.getConsult(), serverPhone, serverQQ));
                linear_text_result.setVisibility(View.VISIBLE);
                linear_text.setText(String.format(getResources().getString(R.string.certificate_text_sucess_str), result.getName(), result.getNumber()));
                linear_text.setTextColor(getResources().getColor(R.color.red_e));
                btn1.setText(String.format(getResources().getString(R.string.btn1)));
                // Index "2" and "3" pick btn2's label, an empty index hides it, and any other
                // value keeps the layout label.
                if (result.getIndex().equals("2")) {
                    btn2.setText(String.format(getResources().getString(R.string.btn22)));
                } else if (result.getIndex().equals("3")) {
                    btn2.setText(String.format(getResources().getString(R.string.btn23)));
                } else if (result.getIndex().equals("")) {
                    btn2.setVisibility(View.GONE);
                }
                btn3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every button goes to the shared listener; the activity's own onClick is left empty.
     */
    private void initListenter() {
        btn1.setOnClickListener(listener);
        btn2.setOnClickListener(listener);
        btn3.setOnClickListener(listener);
    }

    /**
     * Each branch compares a button's current label with a literal string, so the labels set from
     * resources or the layout must match these strings exactly for a tap to do anything.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn1:
                    if (btn1.getText().equals("重新参赛")) {
                        Toast.makeText(getApplicationContext(), "重新参赛", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putInt("key", 2);
                        openAct(FifthSignCityAct.class, bundle);

                    } else if (btn1.getText().equals("分享")) {
                        String url = result.getUrl();
                        {
                            // Sharing happens only when a non-empty URL came with the result.
                            if (url != null && !url.equals("")) {
                                Log.v(TAG, "url--" + url);
                                openUrlAction(url);
                            }
                        }
                    } else if (btn1.getText().equals("修改资料")) {
                        // ent "1" reopens the city sign form, "2" the add-info form, and "3" or
                        // "9" the video upload with program_id "5"; any other value does nothing,
                        // and each match finishes this page.
                        String ent = result.getEnt();
                        if (ent.equals("1")) {
                            openAct(FifthSignCityAct.class);
                            finish();
                        } else if (ent.equals("2")) {
                            openAct(FifthSignCityAddAct.class);
                            finish();
                        } else if (ent.equals("3")) {
                            Intent intent = new Intent(FifthSign_CityResultPage.this, FifthSignUploadVideoAct.class);
                            intent.putExtra("program_id", "5");
                            startActivity(intent);
                            finish();
                        } else if (ent.equals("9")) {
                            Intent intent = new Intent(FifthSign_CityResultPage.this, FifthSignUploadVideoAct.class);
                            intent.putExtra("program_id", "5");
                            startActivity(intent);
                            finish();
                        }
                    }
                    break;
                case R.id.btn2:
                    // Opens the add-info form with currentState false and closes this page.
                    if (btn2.getText().equals("完善信息")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("currentState", false);
                        openAct(FifthSignCityAddAct.class, bundle);
                        finish();
                    } else if (btn2.getText().equals("去参赛")) {
                        Intent intent = new Intent(FifthSign_CityResultPage.this, FifthSignUploadVideoAct.class);
                        intent.putExtra("program_id", "5");
                        startActivity(intent);
                        finish();
                    } else if (btn2.getText().equals("赛况")) {
                        Toast.makeText(getApplicationContext(), "赛况正在编辑中。。。", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.btn3:
                    // Opens WebAct with key 2 and, unlike the other actions, keeps this page open.
                    Bundle bundle = new Bundle();
                    bundle.putInt("key", 2);
                    openAct(WebAct.class, bundle);
                    break;
            }
        }
    };

    @Override
    public void openAct(Class clazz, Bundle bundle) {
        Intent it = new Intent(this, clazz);
        it.putExtras(bundle);
        startActivity(it);

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The URL is passed unchanged as the share link under a fixed title.
     */
    public void openUrlAction(String url) {
        Log.v(TAG, "csdcsdc" + url);
        String webUrl = url;
        String shareUrl = webUrl;
        ShareUtils.ShareContent(this, "2016《中国好声音》", shareUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e(TAG, "start onResume~~~");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on every stop means that once another screen fully covers this page, it is not
        // there to come back to.
        finish();
        Log.e(TAG, "start onStop~~~");
    }

}
