/*
 * Reports an error message in the way set by the static mode field: throw, log at error or warning
 * level, or only print a stack trace.
 */
package cn.garrilix.lib.utils;

public final class ErrorHandleHelper {
	private static ErrorMsgMode mode = ErrorMsgMode.Log_E;
	
	public static void logError(String errorMsg, String tag) {
        if (mode == ErrorMsgMode.RuntimeException) {
            LogHelper.e(tag, errorMsg);
            // The message is logged before the throw, so it appears even if the caller catches the
            // exception.
            throw new RuntimeException(errorMsg);
        } else if (mode == ErrorMsgMode.Log_E) {
            LogHelper.e(tag, errorMsg);
            new Throwable().printStackTrace();
        } else if (mode == ErrorMsgMode.Log_W) {
            LogHelper.w(tag, errorMsg);
            new Throwable().printStackTrace();
        } else if (mode == ErrorMsgMode.Log_V) {
            // Verbose, debug and info modes skip the message and print only the trace.
            new Throwable().printStackTrace();
        } else if (mode == ErrorMsgMode.Log_D) {
            new Throwable().printStackTrace();
        } else if (mode == ErrorMsgMode.Log_I) {
            new Throwable().printStackTrace();
        }
    }
}
