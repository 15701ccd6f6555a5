/*
 * Groups small data classes used across the app: mutable holders for one or two values, and
 * field-less classes whose type alone carries meaning. Member classes of an interface are
 * implicitly public and static, so each is created directly, as new TypeHolders.CountHolder(),
 * with no outer instance.
 */
package com.mia.miababy.utils;

import com.mia.miababy.module.trial.mytrial.MyTrialActivity;

public interface TypeHolders {

    /**
     * Holder fields keep Java defaults until set: false for booleans, 0 for ints and null for
     * Strings.
     */
    final class VisibleFlag {
        public boolean visible;
    }

    final class EnabledFlag {
        public boolean enabled;
    }

    final class FlagHolder {
        public boolean value;
    }

    final class BooleanHolder {
        public boolean value;
    }

    final class TextHolder {
        public String text;
        /**
         * One of the few holders filled through a constructor, along with StringPair and
         * TrialStatus; TextHolder2 has no constructor and starts with null text.
         */
        public TextHolder(String text) {
            this.text = text;
        }
    }

    final class StringPair {
        public String key;
        public String value;

        public StringPair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    final class BooleanPair {
        public boolean first;
        public boolean second;
    }

    final class CountLabel {
        public int index;
        public String label;
    }

    final class CountHolder {
        public int value;
    }

    /**
     * Field-less, so instances differ only by their type.
     */
    final class EmptyMarkerD {}

    final class OffsetHolder {
        public int value;
    }

    final class OrderInfo {
        public String title;
        public int count;
        public String subtitle;
        public String description;
        /**
         * A boxed Boolean, so unlike the primitive flags it starts as null rather than false.
         */
        public Boolean checked;
    }

    final class EmptyMarkerN {}

    final class EmptyMarkerX {}

    final class IndexHolder {
        public int value;
    }

    final class TextHolder2 {
        public String text;
    }

    final class EmptyMarkerF {}

    final class EmptyMarkerE {}

    final class EmptyMarkerH {}

    final class EmptyMarkerJ2 {}

    final class EmptyMarkerJ {}

    final class EmptyMarkerS {}

    final class EmptyMarkerO {}

    final class EmptyMarkerP {}

    final class EmptyMarkerR {}

    final class EmptyMarkerQ {}

    final class ExpandedFlag {
        public boolean expanded;
    }

    final class TrialStatus {
        public boolean flag;
        public MyTrialActivity.MyTrialType trialType;

        public TrialStatus(boolean flag, MyTrialActivity.MyTrialType trialType) {
            this.flag = flag;
            this.trialType = trialType;
        }

    }

    final class CheckedFlag {
        public boolean checked;
    }

    final class SelectedFlag {
        public boolean selected;
    }

    final class TextValue {
        public String text;
    }

    /**
     * Unlike the field-less events below, it carries a count, a sign date and a task id.
     */
    final class ShareEvent {
        public int count;
        public String signDate;
        public String taskId;
    }

    /**
     * Field-less like the markers above; the event classes that follow carry no data either, so
     * only their type tells them apart.
     */
    final class EmptyMarkerA {}

    final class LogoutEvent {}

    final class PlusPaySuccess {}

    final class CartChangedEvent {}

    final class RefreshEvent {}

    final class RedBagRefreshEvent {}

    final class SignSuccessEvent {}

    final class ImConnectedEvent {}

    final class AgeTabRefreshedEvent {}

    final class HomeAgeTabRefreshEvent {}

    final class TimeUpEvent {}

    final class ReminderSetEvent {}

    final class ItemReminderSetEvent {}

    final class ReminderAddedEvent {}

    final class SecondKillRefreshEvent {}

    final class SecondKillReminderEvent {}
}
