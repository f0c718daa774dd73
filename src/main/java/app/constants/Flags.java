/*
 * Holds one boolean constant, enabled, parsed from the text true.
 */
package app.constants;

public interface Flags {
    boolean enabled = Boolean.parseBoolean("true");
}
