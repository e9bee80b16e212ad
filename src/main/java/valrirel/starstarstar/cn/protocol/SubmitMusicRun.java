/*
 * Sends a chosen song to the Song commitSongOrder endpoint, together with its ktv, item, stage,
 * background, name and category values. The reply is read as a subtype of the LoginRun reply bean.
 */
package valrirel.starstarstar.cn.protocol;

import java.util.HashMap;

import valrirel.starstarstar.cn.protocolbase.QuickRunObjectBase;

/**
 * 选歌1：确定选歌
 */
public class SubmitMusicRun extends QuickRunObjectBase {

    public SubmitMusicRun(final String song_code, final String ktv_id, final String item_id,
                          final String stage_id, final String bg_id,
                          final String name,
                          final String song_cate_id) {
        super("http://www.karaoke-host.example/index.php/App/Song/commitSongOrder", new HashMap<String, Object>() {
                    private static final long serialVersionUID = 1L;

                    {
                        put("song_code", song_code);
                        put("ktv_id", ktv_id);
                        put("item_id", item_id);
                        put("stage_id", stage_id);
                        put("bg_id", bg_id);

                        put("name",name);
                        // Only song_cate_id is guarded: a null becomes an empty string. The other
                        // six arguments are put as given, null included.
                        if(song_cate_id==null){
                            put("song_cate_id","");
                        }else{
                            put("song_cate_id", song_cate_id);
                        }
                    }
                },
                SubmitMusicResultBean.class);
    }

    /**
     * Reuses the reply shape of LoginRun.LoginResultBean, so any change to that class changes what
     * this reply holds.
     */
    public static class SubmitMusicResultBean extends LoginRun.LoginResultBean {

    }
}
