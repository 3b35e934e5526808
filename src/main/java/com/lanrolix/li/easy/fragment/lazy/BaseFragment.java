/*
 * Base fragment that reads the saved UserBean through SPUtils under the key user_bean during
 * onCreate and keeps it in a public field for subclasses. Immersion-bar handling is turned off.
 */
package com.lanrolix.li.easy.fragment.lazy;

import android.os.Bundle;

import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.lanrolix.li.easy.bean.UserBean;
import com.lanrolix.li.easy.utils.SPUtils;

public class BaseFragment extends SimpleImmersionFragment {

    public UserBean userBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

    }

    private void initData() {
        refreshUserInfo();
    }

    public void refreshUserInfo() {
        // Falls back to an empty UserBean when nothing is stored, so userBean is not null after a
        // normal return.
        userBean = (UserBean) SPUtils.readObject(getActivity(), "user_bean", "UserBean");
        if (userBean == null) {
            userBean = new UserBean();
        }
    }

    /**
     * 设置用户数据
     */
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;

    }

    /**
     * Rereads storage on every call, so a value set through setUserBean is replaced by the stored
     * one.
     */
    public UserBean getUserBean() {
        refreshUserInfo();
        return userBean;
    }

    public void update() {
    }


    @Override
    public void initImmersionBar() {
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }
}
