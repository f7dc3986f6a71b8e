// Stand-in for the helper library's subscribe annotation (obfuscated name n.c.a.l_2, i.e. EventBus's @Subscribe); methods carrying it are found by n.c.a.c_2's subscriber index.
package n.c.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.greenrobot.eventbus.ThreadMode;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface l_2 {
    ThreadMode threadMode() default ThreadMode.POSTING;
}
