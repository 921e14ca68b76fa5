/*
 * Holds the envelope that Gson decodes every RequestFunc response into: a status code, a message
 * and a typed data payload, with 200 marking success.
 */
package cn.galvedex.base.model.server.vo;

/**
 * 服务器返回数据的统一包装：code 为 200 表示成功，data 为数据，失败时 message 为提示
 */
public class RequestResult<T> {

    public static final int SUCCESS_CODE = 200;

    /**
     * Gson fills these fields directly, since there are no setters.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
