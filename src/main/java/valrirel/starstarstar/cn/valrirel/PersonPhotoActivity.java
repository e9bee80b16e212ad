/*
 * Shows one album's photos in a grid, loaded from the server with the album id passed in the
 * intent. The nav button toggles a select mode: in it, taps mark photos for deletion, and the
 * cover and background buttons appear only while exactly one photo is marked. Outside select mode
 * a tap opens the full-screen viewer, or the gallery picker when the trailing add tile is tapped,
 * and the picked image is uploaded. Every request goes through quickHttpRequest with an int id,
 * and its result comes back to onHttpResult under that id. The shared list backs the adapter and
 * holds a sentinel add item at its end only outside select mode.
 */
package valrirel.starstarstar.cn.valrirel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import valrirel.starstarstar.cn.adapter.PersonPhotoAdapetr;
import valrirel.starstarstar.cn.base.HttpMyActBase;
import valrirel.starstarstar.cn.protocol.AddPhotoRun;
import valrirel.starstarstar.cn.protocol.DeletePhotoRun;
import valrirel.starstarstar.cn.protocol.Photo;
import valrirel.starstarstar.cn.protocol.PhotoListRun;
import valrirel.starstarstar.cn.protocol.SetPhotoBackRun;
import valrirel.starstarstar.cn.protocol.SetPhotoRun;
import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.utils.Tools;

public class PersonPhotoActivity extends HttpMyActBase implements View.OnClickListener{

    /**
     * Request code for the gallery pick, checked in onActivityResult; the constants after it are
     * ids handed to quickHttpRequest and matched in onHttpResult.
     */
    public static int PHOTO_GALLERY = 100;
    public static int GETPHOTOLIST = 101;
    public static int ADDPHOTO = 102;
    public static int DELETEIMAGE = 103;
    public static int SETFENMIAN = 104;
    public static int SETBACKG = 105;
    public static int PHOTO_SET_IMAGE= 104;

    /**
     * Album id read from the intent; it is sent with every list, upload, delete, cover and
     * background request.
     */
    String ablum_id;

    /**
     * Number of items currently marked; it is changed by the grid tap handler and reset to 0 on
     * leaving select mode and on each list reload.
     */
    private int selectNum;

    private GridView gv_photo_gridview;

    private PersonPhotoAdapetr adapetr;

    /**
     * Backing list shared with the adapter, so each change to it is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Photo> list;

    /**
     * Sentinel tile with isAdd set, appended at the end of the list outside select mode; the same
     * instance is reused each time.
     */
    private Photo addPhoto;

    private TextView nav_btn;
    private boolean isSelect = false;

    private TextView tv_attation;
    private RelativeLayout rl_photo_set;
    private TextView tv_photo_set01;
    private TextView tv_photo_set02;
    private ImageView tv_photo_cancel;

    /**
     * Paths handed to the viewer, rebuilt on each photo tap.
     */
    String[] imgArray = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFillInRoot(R.layout.person_photo_activity);
        addTextNav("生活照");
        StatService.onEvent(this, "person_photos_main", "");
        intView();
        ablum_id = getIntent().getStringExtra("ablum_id");
        // With no album id no list is requested, so the grid stays empty.
        if (ablum_id!=null){
            getPhotoList();
        }
    }

    private void getPhotoList(){
        // Fetches the album with the fixed arguments "1" and "50"; the result arrives as
        // GETPHOTOLIST and replaces the whole list.
        quickHttpRequest(GETPHOTOLIST,new PhotoListRun("1","50",ablum_id));
    }

    /**
     * Creates the sentinel, binds the adapter to the list, wires the grid, bottom bar and nav
     * button, then enters non-select mode so the screen starts in browsing state.
     */
    private void intView() {
        list = new ArrayList<Photo>();
        addPhoto=new Photo();
        addPhoto.setIsSelect(true);
        addPhoto.setIsAdd(true);

        tv_attation = (TextView)findViewById(R.id.tv_attation);
        adapetr = new PersonPhotoAdapetr(this,list);
        gv_photo_gridview = (GridView)findViewById(R.id.gv_photo_gridview);
        gv_photo_gridview.setAdapter(adapetr);
        gv_photo_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In select mode a tap toggles the item's mark; outside it, a tap opens the
                // gallery for the add tile or the viewer for a photo.
                if (isSelect()){
                    boolean tempBool=false;
                    // The new state is the inverse of the current one, and selectNum moves by one
                    // to match.
                    if (!list.get(position).isSelect()){
                        //未选中
                        tempBool = true;
                    }

                    if (tempBool){

                        selectNum++;
                    }else{
                        selectNum--;
                    }

                    // Example: with one photo marked, marking a second makes selectNum 2 and hides
                    // the hint and both set buttons; unmarking it returns to 1 and shows them
                    // again.
                    if (selectNum==1){
                        tv_attation.setVisibility(View.VISIBLE);
                        tv_photo_set01.setVisibility(View.VISIBLE);
                        tv_photo_set02.setVisibility(View.VISIBLE);
                    }else {
                        tv_attation.setVisibility(View.GONE);
                        tv_photo_set01.setVisibility(View.INVISIBLE);
                        tv_photo_set02.setVisibility(View.INVISIBLE);
                    }
                    Log.v("select",selectNum+"");

                    list.get(position).setIsSelect(tempBool);
                    adapetr.notifyDataSetChanged();
                }else {
                    if (list.get(position).isAdd()){
                        StatService.onEvent(PersonPhotoActivity.this, "person_photos_add", "");
                        openImageGallery();
                    }else {
                        // The trailing add tile is left out so imgArray holds only photo paths;
                        // indices still line up because the add tile is always last.
                        int size = list.size();
                        if (list.get(list.size()-1).isAdd()){
                            size--;
                        }
                        imgArray = new String[size];
                        for(int i=0;i<size;i++){
                            imgArray[i] = list.get(i).getImg_path();
                        }
                        Bundle bundle=new Bundle();
                        bundle.putInt("position",position);
                        bundle.putStringArray("strArry",imgArray);
                        // The viewer receives the tapped index and the path array under the keys
                        // "position" and "strArry".
                        openAct(PersonPhotoShowActivity.class,bundle);
                    }
                }

            }
        });

        rl_photo_set = (RelativeLayout)findViewById(R.id.rl_photo_set);
        tv_photo_set01 = (TextView)findViewById(R.id.tv_photo_set01);
        tv_photo_set01.setOnClickListener(this);

        tv_photo_set02 = (TextView)findViewById(R.id.tv_photo_set02);
        tv_photo_set02.setOnClickListener(this);
        tv_photo_cancel = (ImageView)findViewById(R.id.tv_photo_cancel);
        tv_photo_cancel.setOnClickListener(this);

        nav_btn = (TextView)findViewById(R.id.nav_btn);
        nav_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelect){
                    setNonSelectet();
                }else {
                    setIsSelectet();
                }
            }
        });
        // The list is still empty here, so no add tile is appended yet; the list result adds it.
        setNonSelectet();
    }

    private boolean isSelect(){
        return isSelect;
    }

    /**
     * Enters select mode, shows the bottom bar, and removes the trailing add tile so it cannot be
     * marked.
     */
    private void setIsSelectet(){

        StatService.onEvent(PersonPhotoActivity.this, "person_photos_select", "");
        isSelect = true;
        nav_btn.setText("取消");
        rl_photo_set.setVisibility(View.VISIBLE);
        if (list.size()>0&&list.get(list.size()-1).isAdd()){
            list.remove(list.size()-1);
        }

        adapetr.notifyDataSetChanged();
    }

    /**
     * Leaves select mode: clears the count and every item's mark, hides the bar, and re-appends
     * the add tile only when the list is non-empty and its last item is not already the add tile,
     * so the tile is never duplicated.
     */
    private void setNonSelectet(){
        StatService.onEvent(PersonPhotoActivity.this, "person_photos_nonselect", "");
        selectNum = 0;
        isSelect = false;
        nav_btn.setText("选择");
        rl_photo_set.setVisibility(View.GONE);
        for (int y=0;y<list.size();y++){
            list.get(y).setIsSelect(false);
        }
        if (list.size()>0&&!list.get(list.size()-1).isAdd()){
            list.add(addPhoto);
        }

        adapetr.notifyDataSetChanged();
    }

    /**
     * 打开本地图库
     */
    private void openImageGallery() {
        // Implicit PICK intent for any image type; the chosen image comes back to onActivityResult
        // under PHOTO_GALLERY.
        Intent intent = new Intent("android.intent.action.PICK");
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, PHOTO_GALLERY);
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

    /**
     * Each id is checked on its own. Cover and background results only show a toast, while a
     * successful upload or delete reloads the list so the grid matches the server.
     */
    @Override
    protected void onHttpResult(int id, HttpResultBeanBase obj) {
        //设置背景
        if (SETBACKG == id){
            if (obj.isCODE_200()){
                showToast("设置成功");
            }else {
                showToast(obj.getMsg());
            }
        }

        //设置分面
        if (SETFENMIAN == id){
            if (obj.isCODE_200()){
                showToast("设置成功");
            }else {
                showToast(obj.getMsg());
            }
        }

        if (GETPHOTOLIST == id){
            if (obj.isCODE_200()){
                // Under this id the activity only sends PhotoListRun, so the result can be cast to
                // its bean.
                PhotoListRun.PhotoListBean listBean = (PhotoListRun.PhotoListBean) obj;
                listBean.getBody().getTotal();
                List<Photo> photolist = listBean.getBody().getList();
                // The list is replaced as a whole, so the count is reset; the add tile is appended
                // only outside select mode, as setIsSelectet and setNonSelectet expect.
                list.clear();
                selectNum = 0;
                list.addAll(photolist);
                if (!isSelect()){
                    list.add(addPhoto);
                }
                adapetr.notifyDataSetChanged();
            }
        }

        if (ADDPHOTO==id){
            if (obj.isCODE_200()){
                showToast("上传成功");
                getPhotoList();
            }else {
                showToast(obj.getMsg());
            }
        }

        //删除图片
        if (DELETEIMAGE == id){
            if (obj.isCODE_200()){
                showToast("删除成功");
                getPhotoList();
            }else {
                showToast(obj.getMsg());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the three bottom-bar buttons: cover, delete and background.
        switch (v.getId()){
            case R.id.tv_photo_set01:
                setFenmian();
                break;
            case R.id.tv_photo_cancel:
                delete();
                break;
            case R.id.tv_photo_set02:
                setPhoteBack();
                break;
        }
    }

    /**
     * Uses the img_id of the last marked item in list order; when nothing is marked, no request is
     * sent.
     */
    private void setFenmian(){
        StatService.onEvent(PersonPhotoActivity.this, "person_photos_setalbum", "");
        String img_id = null;
        for (int i=0;i<list.size();i++){
            if (list.get(i).isSelect()){
                img_id = list.get(i).getImg_id();
            }
        }
        if (img_id!=null){
            setFenMian(ablum_id,img_id);
        }
    }

    /**
     * Same selection rule as setFenmian, but sends the background request.
     */
    private void setPhoteBack(){
        StatService.onEvent(PersonPhotoActivity.this, "person_photos_setpershow", "");
        String img_id = null;
        for (int i=0;i<list.size();i++){
            if (list.get(i).isSelect()){
                img_id = list.get(i).getImg_id();
            }
        }
        if (img_id!=null){
            setPhoteBack(ablum_id,img_id);
        }
    }

    /**
     * Result arrives in onHttpResult under SETFENMIAN; setPhoteBack below reports under SETBACKG.
     */
    public void setFenMian(String special_id,String img_id){
        quickHttpRequest(SETFENMIAN,new SetPhotoRun(special_id,img_id));
    }
    public void setPhoteBack(String special_id,String img_id){
        quickHttpRequest(SETBACKG,new SetPhotoBackRun(special_id,img_id));
    }

    /**
     * Joins the img_ids of all marked items with commas, for example "7" and "9" become "7,9",
     * with no trailing comma; with nothing marked it shows a toast and sends nothing.
     */
    private void delete(){
        StatService.onEvent(PersonPhotoActivity.this, "person_photos_delete", "");
        ArrayList<String> deletList = new ArrayList();
        for (int i=0;i<list.size();i++){
            if (list.get(i).isSelect()){
                deletList.add(list.get(i).getImg_id());
            }
        }
        if (deletList.size()<=0){
            showToast("请选择图片");
        }else {
            StringBuffer builder = new StringBuffer();
            for(int i=0;i<deletList.size();i++){
                builder.append(deletList.get(i));
                if (i!=deletList.size()-1){
                    builder.append(",");
                }
            }
            deletImage(ablum_id,builder.toString());
        }
    }

    /**
     * 删除照片
     */
    private void deletImage(String ablum_id,String imgArray_id){
        quickHttpRequest(DELETEIMAGE,new DeletePhotoRun(ablum_id,imgArray_id));
    }

    /**
     * 在这里处理图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only gallery results that carry data are handled here.
        if (requestCode == PHOTO_GALLERY && data != null) {
            // 获取相册返回的相片uri
            Uri uri = data.getData();
            if (uri == null)
                return;

            Bitmap bit_bm = null;
            try {
                // The full-size bitmap is Base64-encoded and uploaded together with the album id.
                // On IOException nothing is uploaded and a toast is shown.
                bit_bm = MediaStore.Images.Media.getBitmap(
                        this.getContentResolver(), uri);
                quickHttpRequest(ADDPHOTO,new AddPhotoRun(Tools.bitmapToBase64(bit_bm),ablum_id));
            } catch (IOException e) {
                e.printStackTrace();
                showToast("读取图片失败");
            }
            Log.v("uri",uri.toString());
        }
        // Reached for every request code except the early return on a null uri, which skips this
        // call.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
