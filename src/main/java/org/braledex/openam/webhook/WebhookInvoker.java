/*
 * Builds a POST request from a stored webhook and sends it, filling ${name} placeholders in its
 * URL, body and header names and values from the substitution map. invoke assembles the request
 * through three helpers, sends it through a Client around the injected handler, and attaches
 * callbacks that log failures with the webhook's details or success at debug level.
 */
package org.braledex.openam.webhook;

import com.google.inject.Inject;

import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.text.StrSubstitutor;
import org.braledex.http.Client;
import org.braledex.http.handler.HttpClientHandler;
import org.braledex.http.header.GenericHeader;
import org.braledex.http.protocol.Header;
import org.braledex.http.protocol.Request;
import org.braledex.http.protocol.Response;
import org.braledex.util.promise.NeverThrowsException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to invoke a webhook, i.e. make the request to a client as configured in
 * the webhook data. Substitutions are made for any values in the substitution
 * map.
 */
public class WebhookInvoker {

    private static Logger logger = LoggerFactory.getLogger(WebhookInvoker.class);

    private final HttpClientHandler httpClientHandler;

    @Inject
    WebhookInvoker(HttpClientHandler httpClientHandler) {
        this.httpClientHandler = httpClientHandler;
    }

    /**
     * Main method that tries to invoke the given webhook. Runs asynchronously and logs the result: success
     * if any response is received, else failure.
     */
    public void invoke(WebhookData webhook, Map<String, String> substitutionMap) {
        // URI.create throws IllegalArgumentException if the substituted URL is not a valid URI,
        // for example a value containing a space; this happens before sending, so it reaches the
        // caller instead of the log.
        Request request = new Request()
                .setMethod("POST")
                .setUri(getUri(webhook, substitutionMap));
        request.getEntity().setString(getBody(webhook, substitutionMap));
        for (Header header : getHeaders(webhook, substitutionMap)) {
            request.getHeaders().add(header);
        }
        Client client = new Client(httpClientHandler);
        // The callbacks only log, so a failed send is never reported back to the caller.
        client.send(request)
                .thenOnException(
                        (NeverThrowsException exception) -> logger.error(
                                "Exception occurred when invoking webhook " + webhookAsString(webhook),
                                exception))
                .thenOnRuntimeException(
                        error -> logger.error(
                                "RuntimeException occurred when invoking webhook " + webhookAsString(webhook),
                                error))
                .thenOnResult(
                        (Response result) -> {
                            logger.debug("Successfully invoked webhook with id {}.", webhook.id());
                        });
    }

    /**
     * Shows the stored template values, not the substituted ones that were actually sent.
     */
    private String webhookAsString(WebhookData webhook) {
        return MessageFormat.format(
                "\nid - {0} \nURL - {1} \nBody - {2} \nHeaders - {3}", webhook.id(),
                webhook.url(), webhook.body(), webhook.headers());
    }

    private URI getUri(WebhookData webhook, Map<String, String> substitutionMap) {
        return URI.create(StrSubstitutor.replace(webhook.url(), substitutionMap));
    }

    private List<Header> getHeaders(WebhookData webhook, Map<String, String> substitutionMap) {
        List<Header> headers = new ArrayList<>();
        // Names and values are both substituted: "X-Event" mapped to "${WebhookEventType}" with
        // WebhookEventType=login gives the header X-Event: login. Placeholders with no entry in
        // the map are left as written.
        for (String key : webhook.headers().keySet()) {
            String newKey = StrSubstitutor.replace(key, substitutionMap);
            String value = StrSubstitutor.replace(webhook.headers().get(key), substitutionMap);
            headers.add(new GenericHeader(newKey, value));
        }
        return headers;
    }

    private String getBody(WebhookData webhook, Map<String, String> substitutionMap) {
        return StrSubstitutor.replace(webhook.body(), substitutionMap);
    }

}
