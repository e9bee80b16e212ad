package valrirel.starstarstar.cn.adapter;

/**
 * One row of the KTV filter lists: its label, whether it is the chosen one, and its position.
 */
public class FilterBean {
    private String name;
    private boolean isSelect;
    private int index;

    public FilterBean(String name, boolean isSelect, int index) {
        this.name = name;
        this.isSelect = isSelect;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
