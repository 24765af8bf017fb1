/*
 * setData delivers every feed section in one call: three banner lists, masters, today's
 * recommendations and their extra data, attentions and knowledge. The other methods report that a
 * refresh has ended, the tag masters, a request to restore list state and changes of visibility.
 */
package com.nc.home.ui;

import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.FindMasterBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;

import java.util.List;

/**
 * The home feed as the presenter sees it.
 */
public interface ExpertView {
    void setData(List<BannerBean.DataBean> topBanners, List<BannerBean.DataBean> middleBanners,
                 List<BannerBean.DataBean> bottomBanners, List<FindMasterBean.DataBean> masters,
                 List<TodayRecommendListBean.DataBean> todayRecommendList,
                 TodayRecommendPros.DataBean todayRecommendPros, List<AttentionBean.DataBean> attentions,
                 List<KnowledgeBean.DataBean> knowledge);

    void finishRefresh();

    void onTagMastersLoaded(List<TagMasterListBean.DataBean> masters);

    void restoreListState();

    void onVisibilityChanged(boolean visible);
}
