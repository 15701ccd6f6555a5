package com.mia.miababy.module.sns.home;

/**
 * After a publish (result 2) the group home shows the user's own subjects, where the new one is.
 */
final class PublishResultRunnable implements Runnable {
    final MiyaHomeTabFragment fragment;
    final int result;

    PublishResultRunnable(MiyaHomeTabFragment fragment, int result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public final void run() {
        if (result == 2) {
            fragment.viewPager.setCurrentItem(2, false);
        }
    }
}
