/*
 * Stand-in for the host runtime, which loads the extensions and is not part of this project.
 */
package com.jaltevel.kos.core.service.broker;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Minimal topic broker: keeps every body published on a topic and passes it to the subscribers
 * of that exact topic.
 */
public class MessageBroker {
    private final Map<String, List<Object>> published = new ConcurrentHashMap<>();
    private final Map<String, List<Subscriber>> subscribers = new ConcurrentHashMap<>();

    public interface Subscriber {

        void onMessage(String topic, Object body);
    }

    /**
     * body may be null for a message without one.
     */
    public void publish(String topic, Object body) {
        published.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(body);
        subscribers.getOrDefault(topic, List.of()).forEach(s -> s.onMessage(topic, body));
    }

    public void subscribe(String topic, Subscriber subscriber) {
        subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(subscriber);
    }

    /**
     * The bodies published on the topic so far, oldest first.
     */
    public List<Object> getPublished(String topic) {
        return published.getOrDefault(topic, List.of());
    }
}
