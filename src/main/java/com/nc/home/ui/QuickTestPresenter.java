package com.nc.home.ui;

import android.support.v4.app.Fragment;

import com.common.BaseObserver;
import com.common.BasePresenter;
import com.common.app.UserInfoRegister;
import com.core.bean.AddQuickTestClickBean;

/**
 * The quick-test list's presenter: the user check before a test opens, and its click count.
 */
public class QuickTestPresenter extends BasePresenter<Fragment> {

    private final BaseHomeModel model;
    private final UserInfoRegister state;
    private final UserInfoChecker checker;

    public QuickTestPresenter(BaseHomeModel model, UserInfoRegister state) {
        this.model = model;
        this.state = state;
        this.checker = new UserInfoChecker(state, model);
    }

    /** Calls back with the user's info once known; opens login when nobody is logged in. */
    public void addClick(UserInfoChecker.Callback callback) {
        if (getView() != null && getView().getActivity() != null) {
            checker.check(getView().getActivity(), callback);
        }
    }

    /** Counts a click on the quick test with this id. */
    public void setQuickTestId(String id) {
        model.addQuickTestClick(id).subscribe(new BaseObserver<AddQuickTestClickBean>());
    }

    public UserInfoRegister getState() {
        return state;
    }

    @Override
    public void release() {
        checker.cancel();
        super.release();
    }
}
