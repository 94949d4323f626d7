package org.braledex.http.protocol;

/**
 * Stand-in for the maker's HTTP response: nothing reads from it.
 */
public class Response {
}
