/*
 * Holds next and previous in/out animation resource IDs for switching; setters store each pair,
 * getters return single IDs.
 */
package valrirel.starstarstar.cn.tab;

/**
 * 切换时的进出动画资源
 */

public interface AnimalResBase {
    public void setNextInAndOutAnimalRes(int inResId, int outResId);

    public void setPreInAndOutAnimalRes(int inResId, int outResId);

    public int getNextInAnimalResID();

    public int getNextOutAnimalResID();

    public int getPreInAnimalResID();

    public int getPreOutAnimalResID();
}
