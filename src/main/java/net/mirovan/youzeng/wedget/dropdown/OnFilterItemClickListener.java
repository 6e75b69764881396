/*
 * Called with the tapped row's index and its item.
 */
package net.mirovan.youzeng.wedget.dropdown;

public interface OnFilterItemClickListener<T> {
    void onItemClick(int index, T item);
}
