package valrirel.starstarstar.cn.bean;

/**
 * A city of the quick index. CityQuickIndex only declares a list of these and reads nothing from
 * them.
 */
public class City {
}
