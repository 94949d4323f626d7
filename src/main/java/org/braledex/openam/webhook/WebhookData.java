package org.braledex.openam.webhook;

import java.util.Map;

/**
 * One configured webhook: its id and the templates of its URL, body and headers (name to value).
 */
public record WebhookData(String id, String url, String body, Map<String, String> headers) {
}
