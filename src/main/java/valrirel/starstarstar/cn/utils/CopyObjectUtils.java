/*
 * Copies values between two beans by reflection. Each public no-argument getter or is-method of
 * the source is paired with a public setter of the same property name on the destination whose
 * parameter type equals the getter's return type, and the value is passed straight across. A
 * CanCopy annotation with isCanCopy false on either the getter or the setter skips that property.
 */
package valrirel.starstarstar.cn.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

/**
 * Copies the bean properties two objects share (public getX/isX on the source, setX on the
 * destination). Methods marked CanCopy(isCanCopy = false) take no part.
 */
public class CopyObjectUtils {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface CanCopy {
        boolean isCanCopy() default true;
    }

    public static void copySameBeanProperties(Object dest, Object src) {
        if (dest == null || src == null) {
            return;
        }
        for (Method getter : src.getClass().getMethods()) {
            String name = getter.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2) {
                property = name.substring(2);
            } else {
                continue;
            }
            // Also skips methods that take parameters, such as getX(int).
            if (getter.getParameterTypes().length != 0 || getter.getReturnType() == void.class
                    || !canCopy(getter)) {
                continue;
            }
            try {
                // getMethod needs an exact parameter type, so a getter returning int finds
                // setX(int) but not setX(Integer) or setX(long).
                Method setter = dest.getClass().getMethod("set" + property, getter.getReturnType());
                if (canCopy(setter)) {
                    setter.invoke(dest, getter.invoke(src));
                }
            } catch (NoSuchMethodException e) {
                // dest has no such property
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean canCopy(Method method) {
        CanCopy canCopy = method.getAnnotation(CanCopy.class);
        return canCopy == null || canCopy.isCanCopy();
    }
}
