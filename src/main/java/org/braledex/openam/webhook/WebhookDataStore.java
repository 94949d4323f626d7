package org.braledex.openam.webhook;

import java.util.Map;

/**
 * The webhooks of each realm, by id: the library's caller creates it and binds it in Guice.
 */
public class WebhookDataStore {

    private final Map<String, Map<String, WebhookData>> webhooksByRealm;

    public WebhookDataStore(Map<String, Map<String, WebhookData>> webhooksByRealm) {
        this.webhooksByRealm = webhooksByRealm;
    }

    /** Returns the realm's webhook with the given id, or null. */
    public WebhookData getWebhook(String webhookId, String realm) {
        return webhooksByRealm.getOrDefault(realm, Map.of()).get(webhookId);
    }
}
