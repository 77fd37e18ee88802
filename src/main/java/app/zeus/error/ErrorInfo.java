/*
 * Holds a mutable code and message pair; the no-argument form keeps -1 and an empty message.
 */
package app.zeus.error;

public class ErrorInfo {

    public int code = -1;
    public String message = "";

    public ErrorInfo() {
    }

    public ErrorInfo(ErrorCode errorCode) {
        this.code = errorCode.code;
        this.message = errorCode.message;
    }
}
