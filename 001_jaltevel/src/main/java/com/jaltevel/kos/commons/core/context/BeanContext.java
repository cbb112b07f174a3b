package com.jaltevel.kos.commons.core.context;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.util.ready.ReadyListener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the beans of a program and finds them by type; getBeans is how listeners are reached.
 * start gives each AbstractService this context, then calls onCtxAutowiringCompleted on every
 * CtxEventListener, then onDependenciesReady on every ReadyListener. A bean added after start
 * goes through the same three steps at once.
 */
public class BeanContext {
    private final List<Object> beans = new CopyOnWriteArrayList<>();
    private boolean started;

    /**
     * Creates the bean through its no-argument constructor, which may be private, and adds it.
     */
    public <T> T create(Class<T> clazz) {
        try {
            Constructor<T> ctor = clazz.getDeclaredConstructor();
            ctor.setAccessible(true);
            return add(ctor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create bean " + clazz.getName(), e);
        }
    }

    public <T> T add(T bean) {
        beans.add(bean);
        if (started) {
            wire(bean);
            autowired(bean);
            ready(bean);
        }
        return bean;
    }

    public void remove(Object bean) {
        beans.remove(bean);
    }

    /**
     * The first bean registered of the given type, or null when there is none.
     */
    public <T> T getBean(Class<T> clazz) {
        for (Object bean : beans) {
            if (clazz.isInstance(bean)) {
                return clazz.cast(bean);
            }
        }
        return null;
    }

    /**
     * All beans of the given type, in the order they were added.
     */
    public <T> List<T> getBeans(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        for (Object bean : beans) {
            if (clazz.isInstance(bean)) {
                list.add(clazz.cast(bean));
            }
        }
        return list;
    }

    public void start() {
        started = true;
        beans.forEach(this::wire);
        beans.forEach(this::autowired);
        beans.forEach(this::ready);
    }

    private void wire(Object bean) {
        if (bean instanceof AbstractService service) {
            service.setCtx(this);
        }
    }

    private void autowired(Object bean) {
        if (bean instanceof CtxEventListener listener) {
            listener.onCtxAutowiringCompleted();
        }
    }

    private void ready(Object bean) {
        if (bean instanceof ReadyListener listener) {
            listener.onDependenciesReady();
        }
    }
}
