/*
 * Throws IllegalStateException naming the type's simple name whenever a required value is null.
 */
package app.common.util;

public final class Requirements {

    public static void requireSet(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getSimpleName() + " must be set");
        }
    }
}
