/*
 * Tab group that gives the base class Tab2HomeAct as its first child screen.
 */
package valrirel.starstarstar.cn.valrirel;

import valrirel.starstarstar.cn.tab.MyActTabGroupBaseAbs;

public class Tab2GroupAct extends MyActTabGroupBaseAbs {
    @Override
    protected Class<?> getFirstChildTabActCls() {
        return Tab2HomeAct.class;
    }

}
