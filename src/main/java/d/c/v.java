/*
 * Single-method callback that receives a T value and a u argument.
 */
package d.c;

public interface v<T> {
    void a(T object, u changeSet);
}
