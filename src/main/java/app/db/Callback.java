/*
 * Single-method callback that hands one value of type T to the receiver.
 */
package app.db;

public interface Callback<T> {
    void accept(T value);
}
