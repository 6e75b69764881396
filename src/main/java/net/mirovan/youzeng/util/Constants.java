/*
 * Folder names, server addresses and partner sign values shared across the app. PAY_URL is derived
 * from BASE_URL, so setting only youzeng.server moves the pay page as well unless youzeng.pay is
 * also set.
 */
package net.mirovan.youzeng.util;

public class Constants {

    // 存储文件夹
    public static final String SecondFolderDocument_PATH = "Document";
    public static final String SecondFolderDownloadPhoto_PATH = "DownloadPhoto";

    // 服务地址 (system properties let the start command and the tests point elsewhere)
    public static final String BASE_URL = System.getProperty("youzeng.server", "http://203.0.113.10:8082/");
    public static final String CYTSSZT_URL = System.getProperty("youzeng.cytsszt", "http://203.0.113.10:8082/");
    public static final String PAY_URL = System.getProperty("youzeng.pay", BASE_URL + "h5/pay");

    // CYTSSZT 签名参数
    public static final String CYTSSZT_CHANNEL_ID = "youzeng";
    public static final String CYTSSZT_PRODUCT_ID = "1";
    public static final String CYTSSZT_KEY = "youzeng-local-key";
}
