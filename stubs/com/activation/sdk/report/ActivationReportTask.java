// Stand-in for the com.activation install-report task (no registry serves it): reports nothing.
package com.activation.sdk.report;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class ActivationReportTask {
    public ActivationReportTask(Context context, Map<String, Object> params, List<String> logs) {
    }

    public void execute() {
    }
}
