/*
 * Single-method interface that hands one result of type T to its implementer.
 */
package app.init;

public interface Callback<T> {
    /**
     * result callback
     */
    void onResult(T result);
}
