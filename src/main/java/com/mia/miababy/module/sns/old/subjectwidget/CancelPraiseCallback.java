package com.mia.miababy.module.sns.old.subjectwidget;

/**
 * The answer to cancelling a praise: handled as a praise's answer (it carries the new state).
 */
final class CancelPraiseCallback extends PraiseCallback {

    CancelPraiseCallback(MYGroupWidgetPraiseButton button, String subjectId) {
        super(button, subjectId);
    }
}
