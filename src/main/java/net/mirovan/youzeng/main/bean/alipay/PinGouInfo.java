/*
 * Empty class; Data holds a reference to one, so all it can convey is whether that reference is
 * set.
 */
package net.mirovan.youzeng.main.bean.alipay;

public class PinGouInfo {
}
