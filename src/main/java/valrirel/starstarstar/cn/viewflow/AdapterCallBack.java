/*
 * Declares callbacks for map clicks and user clicks, all passing plain strings except the user
 * type.
 */
package valrirel.starstarstar.cn.viewflow;

public interface AdapterCallBack {
    /**
     * Coordinates and distance arrive as strings; implementers must parse them before using them
     * as numbers.
     */
    public void onClickMap(String latitude,String longitude,String addres, String distance);
    public void onClickUser(String userId,int type);
}
