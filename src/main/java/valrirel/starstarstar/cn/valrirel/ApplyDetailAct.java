/*
 * Collects the contestant's profile form and submits it. submitInfo reads and trims fifteen text
 * fields and turns the two radio groups into "0" or "1" flags. isResult then checks the fields in
 * order and stops at the first problem with a toast, and only when it passes is
 * SubmitSignDetailRun sent under id 144. A 200 response opens ApplyFinishAct with result "yes" and
 * the review message in info, and this screen closes; any other code toasts the server message.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AllAddressRun;
import valrirel.starstarstar.cn.protocol.SubmitSignDetailRun;
import valrirel.starstarstar.cn.protocol.UserDetailRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.ParamsCheckUtils;
import valrirel.starstarstar.cn.utils.RegexUtils;

/**
 * 完善个人信息
 * 
 *
 */
public class ApplyDetailAct extends HttpMyActBase implements View.OnClickListener{

	private int GETPROPS = 1;
	private int GETUSERDETAIL = 2;
	/**
	 * Request id that onHttpResult matches to recognise the submit response.
	 */
	private static final int DATA_RANKING_SUBMIT = 144;

	private TextView tv_content;
	/**
	 * Passed to ApplyFinishAct as the info extra, where it is shown as the result text.
	 */
	private String info = "报名信息审核中，我们将在3个工作内完成审核，请您耐心等待.............";
	private EditText edit_biye,
					edit_school,
					edit_job,
					edit_weight,
					edit_height,
					edit_age,
					edit_slogan,
					edit_hobbies,
					edit_musicstyle,
					edit_lovemusicer,
					edit_likemusic,
					editText_team,
					editText_join,
					edit_personalinfo,
					edit_mydream;
	private Button submit_back;
	private RadioGroup radioGroup_music,radioGroup_crime;
	/**
	 * When submitting, only radioButton_no and radioButton_crime_no are read; the yes buttons and
	 * the groups are looked up but never queried.
	 */
	private RadioButton radioButton_no,radioButton_yes,radioButton_crime_no,radioButton_crime_yes;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("aa", "aa");
		// Must come before setupView, which looks up every form view in this layout.
		replaceFillInRoot(R.layout.applydetail);
		addTextNav("完善个人信息");
		setupView();

	}

	private void setupView() {
		edit_biye = (EditText) findViewById(R.id.edit_biye);
		edit_school = (EditText) findViewById(R.id.edit_school);
		edit_job = (EditText) findViewById(R.id.edit_job);
		edit_weight = (EditText) findViewById(R.id.edit_weight);
		edit_height = (EditText) findViewById(R.id.edit_height);
		edit_age = (EditText) findViewById(R.id.edit_age);
		edit_slogan = (EditText) findViewById(R.id.edit_slogan);
		edit_hobbies = (EditText) findViewById(R.id.edit_hobbies);
		edit_musicstyle = (EditText) findViewById(R.id.edit_musicstyle);
		edit_lovemusicer = (EditText) findViewById(R.id.edit_lovemusicer);
		edit_likemusic = (EditText) findViewById(R.id.edit_likemusic);
		editText_team = (EditText) findViewById(R.id.editText_team);
		editText_join = (EditText) findViewById(R.id.editText_join);
		edit_personalinfo = (EditText) findViewById(R.id.edit_personalinfo);
		edit_mydream = (EditText) findViewById(R.id.edit_mydream);
		radioGroup_music = (RadioGroup) findViewById(R.id.radioGroup_music);
		radioGroup_crime = (RadioGroup) findViewById(R.id.radioGroup_crime);
		radioButton_no = (RadioButton) findViewById(R.id.radioButton_no);
		radioButton_yes = (RadioButton) findViewById(R.id.radioButton_yes);
		radioButton_crime_no = (RadioButton) findViewById(R.id.radioButton_crime_no);
		radioButton_crime_yes = (RadioButton) findViewById(R.id.radioButton_crime_yes);

		submit_back = (Button) findViewById(R.id.submit_back);
		submit_back.setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.apply_btn:
			Intent intent = new Intent(ApplyDetailAct.this, ApplyInfoAct.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
			//提交按钮
		case R.id.submit_back:
			// The submit button is the only view that setupView gives this listener.
			submitInfo();
			break;
		default:
			break;
		}
	}
/**
 * 提交信息
 */
private void submitInfo() {
	String app_age = edit_age.getText().toString().trim();
	String app_height = edit_height.getText().toString().trim();
	String app_weight = edit_weight.getText().toString().trim();
	String app_profession = edit_job.getText().toString().trim();
	String app_education = edit_school.getText().toString().trim();
	String app_institutions = edit_biye.getText().toString().trim();
	String app_slogan = edit_slogan.getText().toString().trim();
	String app_love = edit_hobbies.getText().toString().trim();
	String app_style = edit_musicstyle.getText().toString().trim();
	String app_singer = edit_lovemusicer.getText().toString().trim();
	String app_song = edit_likemusic.getText().toString().trim();
	String app_group = editText_team.getText().toString().trim();
	String app_show = editText_join.getText().toString().trim();

	String app_intro = edit_personalinfo.getText().toString().trim();
	String app_dream = edit_mydream.getText().toString().trim();

		// The flag is "0" only when the no option is checked; if yes is checked, or neither is, it
		// is "1".
		String app_train ;
			if(radioButton_no.isChecked()){
			app_train = String.valueOf(0);
			}else{
				app_train = String.valueOf(1);
			}
		String app_crime ;
		// Same rule as app_train, using the crime question's no button.
		if(radioButton_crime_no.isChecked()){
			app_crime = String.valueOf(0);
		}else{
			app_crime = String.valueOf(1);
		}
		// Validation sees the trimmed text, so leading and trailing spaces never count toward a
		// value.
		if (isResult(app_age,app_height,app_weight,
				app_profession,app_education,app_institutions,
				app_slogan,app_love,
				app_style,app_singer,
				app_song,app_group,
				app_show,app_intro,
				app_dream
		)) {
			// Argument order must match the SubmitSignDetailRun constructor: song, train and
			// crime follow singer.
			super.quickHttpRequest(DATA_RANKING_SUBMIT, new SubmitSignDetailRun(app_age,app_height,app_weight,
					app_profession,app_education,app_institutions,
					app_slogan,app_love,
					app_style,app_singer,
					app_song,app_train,app_crime,
					app_group,
					app_show,app_intro,app_dream
					));
		}
	}



	private void getAllAddress() {
		super.quickHttpRequest(153, new AllAddressRun());
	}


	/**
	 * 检查输入合法
	 * @return
	 */
	public boolean isResult(String app_age, String app_height, String app_weight,String app_profession,
							String app_education,String app_institutions,String app_slogan, String app_love,
							String app_style,String app_singer,
							String app_song,String app_group,String app_show,String app_intro,
							String app_dream) {
		// Checks run in form order and return at the first failure, so only one toast shows per
		// tap: an empty age reports the age message even when every other field is empty too.
		if (ParamsCheckUtils.isNull(app_age)) {
			super.showToast("年龄不能为空");
			return false;
		}
		// Age, height and weight must also pass RegexUtils.isMaths; the text fields after them are
		// only checked for being empty.
		if (!RegexUtils.isMaths(app_age)) {
			super.showToast("年龄只能输入数字");
			return false;
		}

		if (ParamsCheckUtils.isNull(app_height)) {
			super.showToast("请填写您的身高");
			return false;
		}
		if (!RegexUtils.isMaths(app_height)) {
			super.showToast("身高只能输入数字");
			return false;
		}

		if (ParamsCheckUtils.isNull(app_weight)) {
			super.showToast("请填写您的体重");
			return false;
		}
		if (!RegexUtils.isMaths(app_weight)) {
			super.showToast("体重只能输入数字");
			return false;
		}

		if (ParamsCheckUtils.isNull(app_profession)) {
			super.showToast("请填写您的职业");
			return false;
		}

		if (ParamsCheckUtils.isNull(app_education)) {
			super.showToast("请填写您的学历");
			return false;
		}

		if (ParamsCheckUtils.isNull(app_institutions)) {
			super.showToast("请填写您的毕业学校");
			return false;
		}
		if (ParamsCheckUtils.isNull(app_slogan)) {
			super.showToast("请填写您的参赛口号");
			return false;
		}
		if (ParamsCheckUtils.isNull(app_love)) {
			super.showToast("请填写您的兴趣爱好");
			return false;
		}
		if (ParamsCheckUtils.isNull(app_style)) {
			super.showToast("请填写您的音乐风格");
			return false;
		}
		if (ParamsCheckUtils.isNull(app_singer)) {
			super.showToast("请填写您喜欢的歌手");
			return false;
		}
		if (ParamsCheckUtils.isNull(app_song)) {
			super.showToast("请填写您喜欢的歌曲");
			return false;
		}
		// app_show, app_intro and app_dream are taken as parameters but not checked here, so this
		// method passes whatever they hold.
		if (ParamsCheckUtils.isNull(app_group)) {
			super.showToast("请填写您的推荐公司");
			return false;
		}

		return true;
	}

	/**
	 * 请求返回
	 */
	@Override
	protected void onHttpResult(int id, HttpResultBeanBase obj) {
		if (id == DATA_RANKING_SUBMIT) {
			if (obj.isCODE_200()) {
				// "yes" tells ApplyFinishAct to show its share icon and to make its button go on
				// to ApplyCompetitionAct.
				String result = "yes";
				Intent intent = new Intent(ApplyDetailAct.this, ApplyFinishAct.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				//添加想传递的值
				intent.putExtra("result", result);
				//添加想传递的值
				intent.putExtra("info", info);
				startActivity(intent);
				// Finishing removes the form from the back stack after a successful submit.
				finish();
			} else {
				Toast.makeText(this, obj.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void setHeaderData(UserDetailRun.UserDetailBean datas) {
	}
}
