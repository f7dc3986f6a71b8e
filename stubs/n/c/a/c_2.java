/**
 * Stand-in for the helper library's event bus (obfuscated name n.c.a.c_2), built on org.greenrobot.eventbus 3.2.0.
 * Posts go to EventBus.getDefault(). Subscribers registered here go to a second greenrobot EventBus whose index
 * finds methods annotated with n.c.a.l_2 or @Subscribe; that bus is itself subscribed to every event of the default
 * bus, so a post from either side reaches every subscriber, whichever way it was registered.
 */
package n.c.a;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private static final EventBus SUBSCRIBERS = EventBus.builder()
            .addIndex(c_2::subscriberInfo)
            .sendNoSubscriberEvent(false)
            .logNoSubscriberMessages(false)
            .build();

    static {
        EventBus.getDefault().register(INSTANCE);
    }

    private c_2() {
    }

    /** getDefault */
    public static c_2 b() {
        return INSTANCE;
    }

    /** post */
    public void g(Object event) {
        EventBus.getDefault().post(event);
    }

    /** register */
    public void k(Object subscriber) {
        SUBSCRIBERS.register(subscriber);
    }

    /** unregister */
    public void m(Object subscriber) {
        SUBSCRIBERS.unregister(subscriber);
    }

    /** isRegistered */
    public boolean f(Object subscriber) {
        return SUBSCRIBERS.isRegistered(subscriber);
    }

    /** Hands every event of the default bus on to the subscribers registered here. */
    @Subscribe
    public void onEvent(Object event) {
        SUBSCRIBERS.post(event);
    }

    /** Subscriber methods of one class: public, one parameter, annotated with l_2 or @Subscribe. */
    private static SubscriberInfo subscriberInfo(Class<?> type) {
        List<SubscriberMethodInfo> methods = new ArrayList<>();
        for (Method method : type.getDeclaredMethods()) {
            if (!Modifier.isPublic(method.getModifiers()) || Modifier.isStatic(method.getModifiers())
                    || method.isBridge() || method.isSynthetic() || method.getParameterTypes().length != 1) {
                continue;
            }
            l_2 own = method.getAnnotation(l_2.class);
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (own != null) {
                methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], own.threadMode()));
            } else if (subscribe != null) {
                methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0],
                        subscribe.threadMode(), subscribe.priority(), subscribe.sticky()));
            }
        }
        return new SimpleSubscriberInfo(type, true, methods.toArray(new SubscriberMethodInfo[0]));
    }
}
