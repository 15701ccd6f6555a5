/*
 * Gathers the channel header off the main thread: it starts the children-index, outlets and banner
 * requests and blocks until the latch counts down three times. It then rebuilds headerItems from
 * the sections that returned data and sends message 0 to the fragment's handler.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.model.MYBannerInfo;

import java.util.concurrent.CountDownLatch;

final class ChannelLoadThread extends Thread {

	final KidClothesChannelFragment fragment;

	ChannelLoadThread(KidClothesChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		// A fresh latch per run, created before any request starts so every countdown hits this
		// instance.
		fragment.latch = new CountDownLatch(3);

		// Age type 0 is sent when there is no default info or no age in it.
		int age = fragment.defaultInfo == null || fragment.defaultInfo.age == null ? 0 : fragment.defaultInfo.age.type;
		fragment.loadChildrenIndex(age, true);
		fragment.loadOutlets();

		fragment.loadBanner();

		try {
			fragment.latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		fragment.finishRefreshOrLoadMore();

		fragment.headerItems.clear();
		fragment.outlets.clear();

		if (fragment.banners != null && !fragment.banners.isEmpty()) {
			// Header order is banner, classification, second kill, then suit, so the type numbers
			// do not follow display order.
			fragment.headerItems.add(fragment.new ItemTypeData(0));
			fragment.bannerImages.clear();
			for (MYBannerInfo info : fragment.banners) {
				fragment.bannerImages.add(info.pic.getUrl());
			}
		}
		if (fragment.classifications != null && !fragment.classifications.isEmpty()) {
			fragment.headerItems.add(fragment.new ItemTypeData(1));
		}
		if (fragment.secondKillInfo != null && fragment.secondKillInfo.mProductList != null) {
			fragment.headerItems.add(fragment.new ItemTypeData(3));
		}
		if (fragment.suitSpus != null && !fragment.suitSpus.isEmpty()) {
			fragment.headerItems.add(fragment.new ItemTypeData(2));
		}

		fragment.handler.sendEmptyMessage(0);
	}
}
