/*
 * Declares start(), the one method every presenter must implement.
 */
package net.mirovan.youzeng.base;

public interface BasePresenter {

    void start();

}
