/*
 * Tab child with no content of its own: onCreate only runs the base setup and sets no layout, and
 * every HTTP result is ignored.
 */
package valrirel.starstarstar.cn.valrirel;

import android.os.Bundle;

import valrirel.starstarstar.cn.protocolbase.HttpResultBeanBase;
import valrirel.starstarstar.cn.tab.HttpMyActTabChildBase;

public class Tab2HomeAct extends HttpMyActTabChildBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHttpResult(int id, HttpResultBeanBase obj) {

    }
}
