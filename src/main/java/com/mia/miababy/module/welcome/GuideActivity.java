/*
 * Shows the guide pager, one fragment per entry in guideImages, with a page indicator that is
 * visible only when there is more than one page. The last page shows a start button that opens the
 * cached ad page if present, otherwise the home tab, and then finishes the activity. enterApp
 * follows the same branch. The pager's touch events go to GuideTouchListener, and a
 * GestureDetector is built with GuideFlingListener.
 */
package com.mia.miababy.module.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mia.miababy.R;
import com.mia.miababy.cache.AdPagesPrefs;
import com.mia.miababy.model.AdPagesModel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.uiwidget.pageindicator.CirclePageIndicator;
import com.mia.miababy.utils.ActivityLauncher;

@SwipeBackActivity.NoSwipeBack
public class GuideActivity extends BaseActivity {
	ViewPager pager;

    GestureDetector gestureDetector;

    /**
     * Its length sets the page count, the indicator's visibility and which page shows the start
     * button. With one image the indicator is hidden and page 0 shows the button.
     */
    static final int[] guideImages = new int[] {
        R.drawable.guide_0
	};

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guide);

		pager = (ViewPager) this.findViewById(R.id.pager);
		pager.setAdapter(new GuidePagerAdapter(this.getSupportFragmentManager()));

		gestureDetector = new GestureDetector(this, new GuideFlingListener(this));
		pager.setOnTouchListener(new GuideTouchListener(this));

		CirclePageIndicator indicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setVisibility(guideImages.length > 1 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Leaves the guide the way the start button does: the cached ad page if there is one, else
	 * the home tab.
	 */
	final void enterApp() {
		final AdPagesModel adPageData = AdPagesPrefs.getCurrentAdPage();
		if (adPageData != null) {
			ActivityLauncher.openAdPage(this, adPageData);
		} else {
			ActivityLauncher.openHomeTabDefault(this);
		}
		finish();
	}

	private static final class GuidePagerAdapter extends FragmentPagerAdapter {
		public GuidePagerAdapter(FragmentManager fm) {
			super(fm);
		}
        @Override
        public final Fragment getItem(int index) {
            return GuideFragment.newInstance(index);
        }

        @Override
        public final int getCount() {
            return guideImages.length;
        }
	}

	public static class GuideFragment extends Fragment implements View.OnClickListener {
		private int index;

		/**
		 * The index travels in the arguments bundle, so the framework keeps it if it recreates the
		 * fragment.
		 */
		public static Fragment newInstance(int index) {
			Fragment fragment = new GuideFragment();
			Bundle args = new Bundle();
			args.putInt("index", index);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Falls back to page 0 if the argument is absent.
			index = this.getArguments().getInt("index", 0);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View root = inflater.inflate(R.layout.guide_item, null);

			ImageView imageView = (ImageView) root.findViewById(R.id.guide_image);
			Button startMiaButton = (Button) root.findViewById(R.id.guide_start);

			imageView.setImageResource(guideImages[index]);
			startMiaButton.setOnClickListener(this);
			// The button shows only when index equals length-1, that is, on the last page.
			startMiaButton.setVisibility(index == guideImages.length - 1 ? View.VISIBLE : View.GONE);
			return root;
		}

		@Override
		public void onClick(View view) {
            // Takes the same branch as enterApp, with the host activity cast to GuideActivity.
            GuideActivity activity = (GuideActivity) this.getActivity();

            final AdPagesModel adPageData = AdPagesPrefs.getCurrentAdPage();
            if( adPageData != null ) {
                ActivityLauncher.openAdPage(activity, adPageData);
            }else {
                ActivityLauncher.openHomeTabDefault(activity);
            }

            activity.finish();
		}
	}

}
