/*
 * Tab group that gives the base class Tab3HomeAct as its first child screen.
 */
package valrirel.starstarstar.cn.valrirel;

import valrirel.starstarstar.cn.tab.MyActTabGroupBaseAbs;

public class Tab3GroupAct extends MyActTabGroupBaseAbs {
    @Override
    protected Class<?> getFirstChildTabActCls() {
        return Tab3HomeAct.class;
    }

}
