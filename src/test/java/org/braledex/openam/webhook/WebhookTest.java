/*
 * Checks, with Guice building the classes, that notify posts the stored webhook with the context
 * values substituted, and that invoke rejects a URL that substitution makes malformed.
 */
package org.braledex.openam.webhook;

import static org.junit.Assert.assertEquals;

import com.google.inject.Guice;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Tests both jobs as Guice joins the classes, against a receiver on 127.0.0.1.
 */
public class WebhookTest {

    @Test
    public void notifyPostsTheRealmsWebhookSubstitutedFromTheContext() throws Exception {
        // The queue hands the receiver's line to the test thread, where poll waits up to ten
        // seconds for the sent request.
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> received.add(exchange.getRequestMethod() + " "
                + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("X-Event") + " "
                + new String(exchange.getRequestBody().readAllBytes())));
        server.start();
        // Expected trace: /${user} becomes /alice, X-${header} becomes X-Event, and ${missing} has
        // no entry so it stays literal. The header value is LOGIN, the event type, not the
        // context's OTHER.
        WebhookData webhook = new WebhookData("hook", "http://127.0.0.1:" + server.getAddress().getPort()
                + "/${user}", "${user} ${missing}", Map.of("X-${header}", "${WebhookEventType}"));
        WebhookDataStore store = new WebhookDataStore(Map.of("realm", Map.of("hook", webhook)));
        Guice.createInjector(binder -> binder.bind(WebhookDataStore.class).toInstance(store))
                .getInstance(WebhookHandler.class).notify("LOGIN", "hook", "realm",
                        Map.of("user", "alice", "header", "Event", "WebhookEventType", "OTHER"));
        assertEquals("POST /alice LOGIN alice ${missing}", received.poll(10, TimeUnit.SECONDS));
        server.stop(0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void invokeThrowsWhenTheSubstitutedUrlIsMalformed() {
        // ${path} becomes "a b", and the space makes the URL malformed.
        Guice.createInjector().getInstance(WebhookInvoker.class).invoke(
                new WebhookData("hook", "http://127.0.0.1/${path}", "", Map.of()), Map.of("path", "a b"));
    }
}
