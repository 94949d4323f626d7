package org.braledex.http.header;

import org.braledex.http.protocol.Header;

/**
 * Stand-in for the maker's header of any name.
 */
public record GenericHeader(String name, String value) implements Header {
}
