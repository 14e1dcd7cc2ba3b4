/*
 * Holds the banner list it was given; the tapped position must index that list, and that banner's
 * link goes to CinemaFragment.goToWebView.
 */
package com.quanonix.ticket.app.ui.fragment;

import com.quanonix.ticket.app.presenter.vModel.BannerVo;
import com.quanonix.ticket.common.widget.banner.BannerView;

import java.util.List;

/**
 * A tapped banner opens its link.
 */
class BannerItemClickListener implements BannerView.OnBannerItemClickListener {
    final CinemaFragment fragment;
    final List<BannerVo> banners;

    BannerItemClickListener(CinemaFragment fragment, List<BannerVo> banners) {
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public void onBannerItemClick(int position) {
        fragment.goToWebView(banners.get(position).getLink());
    }
}
