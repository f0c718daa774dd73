/*
 * Callback contract that hands a single integer index to its implementer.
 */
package app.bridge;

public interface IndexCallback {
    void onIndex(int index);
}
