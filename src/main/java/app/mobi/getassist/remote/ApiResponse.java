/*
 * Wraps a JSON reply into a success flag, a numeric code, a message and a payload of type T, and
 * unknown JSON keys are ignored. The annotated setters map the keys "success", "code", "message"
 * and "data" onto setStatus, setCode, setReason and setContent.
 */
package app.mobi.getassist.remote;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApiResponse<T> {

    private boolean success;
    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return message;
    }

    public T getContent() {
        return data;
    }

    @JsonProperty("success")
    public void setStatus(boolean status) {
        this.success = status;
    }

    @JsonProperty("code")
    public void setCode(int code) {
        this.code = code;
    }

    @JsonProperty("message")
    public void setReason(String reason) {
        this.message = reason;
    }

    @JsonProperty("data")
    public void setContent(T content) {
        this.data = content;
    }

    @Override
    public String toString() {
        // Leaves out the payload.
        return "{success " + success + " code " + code + " message" + message + "}";
    }
}
