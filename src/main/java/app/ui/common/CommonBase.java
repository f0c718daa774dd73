package app.ui.common;

/**
 * Empty base type with no fields or methods of its own.
 */
public class CommonBase {
}
