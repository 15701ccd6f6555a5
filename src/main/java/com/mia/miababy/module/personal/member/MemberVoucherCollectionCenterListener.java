/*
 * When a voucher item reports that the MiBean count changed, this listener asks the hosting
 * MemberVoucherCollectionCenterActivity to reload the count; the fragment must be attached to that
 * activity type, or the cast fails.
 */
package com.mia.miababy.module.personal.member;

final class MemberVoucherCollectionCenterListener implements MemberVoucherItem.MibeanNumUpdateListener {
    final MemberVoucherFragment.PlatformAdapter adapter;

    MemberVoucherCollectionCenterListener(MemberVoucherFragment.PlatformAdapter platformAdapter) {
        this.adapter = platformAdapter;
    }

    @Override
    public final void onUpdated() {
        ((MemberVoucherCollectionCenterActivity) this.adapter.fragment.getActivity()).loadMibeanCount();
    }
}
