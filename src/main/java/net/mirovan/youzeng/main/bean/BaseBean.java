package net.mirovan.youzeng.main.bean;

/**
 * Every answer of the back-end carries these: code 10000 is success, msg the server's message,
 * count the number of pages of a paged list.
 */
public class BaseBean {

    private int code;
    private String msg;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
