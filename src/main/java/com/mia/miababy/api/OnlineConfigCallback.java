/*
 * Applies the server's online config when the config request returns. The config is saved to
 * OnlineConfigCache, then its domain info is read back and applied, and the analytics upload URL
 * and the address download are updated from it. Both onData and onSuccess run the same apply step,
 * and onSuccess then passes the reply on to the wrapped listener.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.analytics.api.Analytics;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.provincedb.AddressDownloader;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OnlineConfig;
import com.mia.miababy.model.DownloadAddressInfo;
import com.mia.miababy.utils.DomainConfig;

final class OnlineConfigCallback extends ApiCallbacks.DelegatingCallback {

	OnlineConfigCallback(ApiCallbacks.ResponseCallback delegate) {
		super(delegate);
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		// The reply is applied here without a call to super, so this path does not forward it to
		// the delegate.
		OnlineConfig onlineConfig = (OnlineConfig) baseDTO;
		applyOnlineConfig(onlineConfig);
	}

	private static void applyOnlineConfig(OnlineConfig onlineConfig) {
		// Without a config block nothing is changed and the cached config stays as it was.
		if (onlineConfig.config != null) {
			OnlineConfigCache.saveOnlineConfig(onlineConfig.config);
			// Reads the domain back from the cache just saved, so it applies the stored form of
			// the config.
			DomainConfig.applyDomainInfo(OnlineConfigCache.getOnlineConfig().domain);
			// Runs after applyDomainInfo so the upload URL reflects any domain just applied.
			Analytics.setUploadUrl(DomainConfig.mlogUrl);
            // The address download is considered only when the version is positive and a URL is
            // present.
            if(onlineConfig.config.address_version > 0 && !TextUtils.isEmpty(onlineConfig.config.address_url)) {
            	DownloadAddressInfo info = new DownloadAddressInfo(onlineConfig.config.address_version,
                        onlineConfig.config.address_url);
                AddressDownloader.updateAddressIfNeeded(info);
            }
		}
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		OnlineConfig onlineConfig = (OnlineConfig) baseDTO;
		applyOnlineConfig(onlineConfig);
		// Forwarded only after the config is applied, so the delegate sees the updated state.
		super.onSuccess(baseDTO);
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}
};
