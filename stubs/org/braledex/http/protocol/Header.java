package org.braledex.http.protocol;

/**
 * Stand-in for the maker's HTTP header: a name and its value.
 */
public interface Header {

    String name();

    String value();
}
