/*
 * Declares no fields or methods, so its instances carry no data.
 */
package net.mirovan.youzeng.main.bean.alipay;

public class ImageInfo {
}
