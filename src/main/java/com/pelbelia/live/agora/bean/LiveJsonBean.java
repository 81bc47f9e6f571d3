/*
 * The envelope of every room IM custom message: a command code and its payload, which is
 * another bean's JSON text or a plain uid. Gson writes it by field names, fastjson reads it by setters,
 * so the wire keys are "command" and "message".
 */
package com.pelbelia.live.agora.bean;

public class LiveJsonBean {
    private String command;
    private String message;

    public LiveJsonBean() {
    }

    public LiveJsonBean(String command, String message) {
        this.command = command;
        this.message = message;
    }

    public String getCommand() {
        return command == null ? "" : command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
