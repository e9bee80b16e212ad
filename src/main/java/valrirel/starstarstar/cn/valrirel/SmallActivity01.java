package valrirel.starstarstar.cn.valrirel;

/**
 * The phone-binding dialog MangerAccountAct opens when no phone is bound: the SMS code and bind
 * screen of SmallActivity02.
 */
public class SmallActivity01 extends SmallActivity02 {
}
