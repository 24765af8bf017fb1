package com.nc.home.ui;

import com.core.bean.AlmanacBean;

/**
 * The almanac tab as the presenter sees it.
 */
public interface AlmanacView {
    void setAlmanacData(AlmanacBean bean, BaseHomeModel.FortuneInfo info);

    void finishLoading();

    /**
     * A new fortune after a login change, without a new almanac.
     */
    void setFortuneInfo(BaseHomeModel.FortuneInfo info);
}
