/*
 * Collects action strings by reflection from String constants on a class that carry FilterAction
 * with isSupport left true. Only fields declared on that class itself are scanned, not inherited
 * ones. The annotation's runtime retention is what lets getAnnotation see it.
 */
package valrirel.starstarstar.cn.utils;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Stack;

public class StaticReflectUtils {
    /**
     * 反射查询所有需要注册广播的actions
     */
    public static List<String> getActionList(Class<?> beeter){
        List<String> ls = new Stack<String>();
        Field[] sfs = beeter.getDeclaredFields();
        for (Field field : sfs) {
            int nMod = field.getModifiers();
            // Instance fields, non-final fields and constants of any type other than exactly
            // String are skipped.
            if(Modifier.isFinal(nMod) && Modifier.isStatic(nMod) && field.getGenericType() == String.class){
                Annotation a =  field.getAnnotation(FilterAction.class);
                if(a != null && ((FilterAction) a).isSupport()){
                    try {
                        // The field is static, so get takes null. Any failure, such as a private
                        // field that cannot be accessed or a null value, silently drops that
                        // field.
                        String action = (String) field.get(null).toString();
                        ls.add(action);
                    } catch (Exception e) {
                    }
                }
            }
        }
        return ls;
    }

    @Target(ElementType.FIELD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface FilterAction{
        public boolean isSupport() default true;
    }
}
