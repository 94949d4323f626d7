package org.braledex.util.promise;

/**
 * Stand-in for the maker's exception that is never thrown.
 */
public final class NeverThrowsException extends Exception {

    private NeverThrowsException() {
    }
}
