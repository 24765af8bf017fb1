package com.nc.home.ui;

import android.content.Context;

/**
 * The data calls of a user's home and "mine" pages.
 */
public class HomeModel extends BaseHomeModel {

    public HomeModel(Context context) {
        super(context);
    }

    // ---- the home page's calls (names written in full, so this block merges on its own)

    public io.reactivex.Observable<com.core.bean.UpdatePasswordBean> updatePassword(String token, String oldPwd, String newPwd) {
        return com.core.api.ApiClient.getApiService()
                .updatePassword(token, oldPwd, newPwd, newPwd)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
