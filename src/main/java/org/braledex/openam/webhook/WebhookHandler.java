package org.braledex.openam.webhook;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An instance of this class is created to handle the sending of
 * a webhook to the client at the specified url
 */
public class WebhookHandler {
    private static final String WEBHOOK_EVENT_TYPE = "WebhookEventType";
    private static Logger logger = LoggerFactory.getLogger(WebhookHandler.class);

    private final WebhookInvoker webhookInvoker;
    private final WebhookDataStore webhookDataStore;

    @Inject
    public WebhookHandler(WebhookInvoker webhookInvoker, WebhookDataStore webhookDataStore) {
        this.webhookInvoker = webhookInvoker;
        this.webhookDataStore = webhookDataStore;
    }

    /**
     * Looks up the webhook with the given id in the realm and invokes it, adding the event type
     * to the substitution context.
     */
    public void notify(String eventType, String webhookId, String realm, Map<String, String> context) {
        logger.debug("received webhook notification, invoking webhook with id {}", webhookId);
        WebhookData webhook = webhookDataStore.getWebhook(webhookId, realm);
        // Copies the context so the caller's map, which may be immutable, is left unchanged.
        Map<String, String> mutableMap = new HashMap<>(context);
        // Overwrites any WebhookEventType entry from the context, so URL, body and header
        // templates can reference ${WebhookEventType} as the current event.
        mutableMap.put(WEBHOOK_EVENT_TYPE, eventType);
        webhookInvoker.invoke(webhook, mutableMap);
    }
}
