/*
 * Sends one webhook from command-line arguments. It stores the webhook as "hook" in realm "realm",
 * has Guice build WebhookHandler around that store, and calls notify with the same ids.
 */
package org.braledex.openam.webhook;

import com.google.inject.Guice;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends one webhook. Arguments: URL template, body template, event type, key=value context entries.
 */
public class WebhookExample {

    public static void main(String[] args) throws InterruptedException {
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "debug");
        WebhookData webhook = new WebhookData("hook", args[0], args[1], Map.of("X-Event", "${WebhookEventType}"));
        WebhookDataStore store = new WebhookDataStore(Map.of("realm", Map.of("hook", webhook)));
        Map<String, String> context = new HashMap<>();
        // Context entries start at index 3. The split limit of 2 keeps any later "=" in the value,
        // so "q=a=b" maps q to "a=b".
        for (int i = 3; i < args.length; i++) {
            String[] entry = args[i].split("=", 2);
            context.put(entry[0], entry[1]);
        }
        Guice.createInjector(binder -> binder.bind(WebhookDataStore.class).toInstance(store))
                .getInstance(WebhookHandler.class).notify(args[2], "hook", "realm", context);
        // notify may return before the request is sent, so this keeps main alive long enough for
        // it to finish.
        Thread.sleep(2000);
    }
}
