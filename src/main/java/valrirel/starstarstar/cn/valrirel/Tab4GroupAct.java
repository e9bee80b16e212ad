/*
 * Tab group that gives the base class Tab4HomeAct as its first child screen.
 */
package valrirel.starstarstar.cn.valrirel;

import valrirel.starstarstar.cn.tab.MyActTabGroupBaseAbs;

public class Tab4GroupAct extends MyActTabGroupBaseAbs {
    @Override
    protected Class<?> getFirstChildTabActCls() {
        return Tab4HomeAct.class;
    }

}
