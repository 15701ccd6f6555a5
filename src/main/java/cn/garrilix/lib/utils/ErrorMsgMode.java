package cn.garrilix.lib.utils;

/**
 * How ErrorHandleHelper reports an error: thrown, or logged at a level.
 */
public enum ErrorMsgMode {
    RuntimeException, Log_E, Log_W, Log_V, Log_D, Log_I
}
