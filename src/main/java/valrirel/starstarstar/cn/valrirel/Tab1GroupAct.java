/*
 * Tab group that gives the base class HaiXuanAct as its first child screen.
 */
package valrirel.starstarstar.cn.valrirel;

import valrirel.starstarstar.cn.tab.MyActTabGroupBaseAbs;

public class Tab1GroupAct extends MyActTabGroupBaseAbs {
    @Override
    protected Class<?> getFirstChildTabActCls() {
        return HaiXuanAct.class;
    }

}
