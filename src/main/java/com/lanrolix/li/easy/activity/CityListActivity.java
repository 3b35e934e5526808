/*
 * Lets the user pick a city from an indexed list, a live search panel or the current location. It
 * reports the choice by posting an EventBusCarrier of type "city" carrying the city name, then
 * closes. The list comes from LogLatCityUtils and is fed to the IndexableLayout adapter and, once
 * indexing finishes, to the search fragment. Location results are written into MyApplication's
 * static latitude, longitude and city fields, which the location label reads. Typing shows or
 * hides the search fragment, and the back key closes that panel before leaving the screen.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.adapter.CityListAdapter;
import com.lanrolix.li.easy.bean.CityBean;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.LocationBean;
import com.lanrolix.li.easy.fragment.CitySearchFragment;
import com.lanrolix.li.easy.utils.BaiduMapLocateUtil;
import com.lanrolix.li.easy.utils.LogLatCityUtils;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.EventBus;

public class CityListActivity extends BaseActivity {

    @BindView(R.id.ll_nav_view)
    LinearLayout llNavLayout;

    @BindView(R.id.et_city_search)
    EditText searchEt;

    @BindView(R.id.tv_location_city)
    TextView locationCityTv;

    @BindView(R.id.il_city_list_view)
    IndexableLayout cityView;

    CityListAdapter cityAdapter;

    Dialog loadingDialog;

    CitySearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        // The steps below depend on this order. initViews finds searchFragment and gives cityView
        // its layout manager, which initSearch and initData then use, and initData needs the
        // adapter from initAdapter.
        ButterKnife.bind(this);
        initViews();
        initAdapter();
        initSearch();
        initData();
    }

    private void initViews(){
        StatusBarUtil.immersive(this);
        //设置状态栏字体颜色和背景色
        StatusBarUtil.darkMode(this.getWindow(),getResources().getColor(R.color.text3),1f);
        StatusBarUtil.setPaddingSmart(this, llNavLayout);

        searchFragment = (CitySearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        cityView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initAdapter(){

        cityAdapter = new CityListAdapter(this);
        cityView.setAdapter(cityAdapter);
        cityView.setOverlayStyle_Center();
        cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityBean>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityBean entity) {
                EventBusCarrier event = new EventBusCarrier();
                event.setEventType("city");
                // Only the city name travels in the event, not the CityBean.
                event.setObject(entity.getName());
                EventBus.getDefault().post(event);
                finish();
            }
        });
    }

    @OnClick({ R.id.ib_nav_back, R.id.tv_location_city})
    public void onClickView(View view){

        switch (view.getId()){
            case R.id.ib_nav_back:
                finish();
                break;
            case R.id.tv_location_city:
                // With a known city the tap acts as a selection; otherwise it starts locating, and
                // the user has to tap again once the label shows the result.
                if(!StringUtils.isEmpty(MyApplication.city)){
                    EventBusCarrier event = new EventBusCarrier();
                    event.setEventType("city");
                    event.setObject(MyApplication.city);
                    EventBus.getDefault().post(event);
                    finish();
                }else{
                    refreshLocation();
                    NToast.shortToast(this, "定位中");
                }
                break;
        }
    }

    private void refreshLocation(){

        BaiduMapLocateUtil.locate(this, new BaiduMapLocateUtil.OnLocateCompletedListener() {
            @Override
            public void onLocateCompleted(double latitude, double lontitude, LocationBean bean) {
                // A null bean leaves the previous coordinates, city and label untouched.
                if(bean != null){
                    MyApplication.latitude = latitude;
                    MyApplication.lontitude = lontitude;
                    MyApplication.city = bean.getCity();
                    locationCityTv.setText(bean.getCity());
                }
            }
        });
    }

    private void initSearch(){
        // The panel starts hidden so the full list is visible until something is typed.
        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Whitespace-only input counts as empty, so "  " hides the panel while " a" shows
                // it.
                if(keyword.trim().length() > 0){
                    if(searchFragment.isHidden()){
                        getSupportFragmentManager().beginTransaction().show(searchFragment).commit();
                    }
                }else{
                    if(!searchFragment.isHidden()){
                        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
                    }
                }
                // The untrimmed text is forwarded even when the panel is hidden, so the fragment's
                // query stays in step with the field.
                searchFragment.bindQueryText(keyword);
            }
        });
    }

    private void initData() {
        refreshLocation();
        final ArrayList<CityBean> cityList = getData();
        cityAdapter.setDatas(cityList);

        cityView.setCompareMode(0);
        // The callback runs after the adapter has built its index and hands the same list to the
        // search fragment, so both views search the same cities.
        cityAdapter.setDatas(cityList, new IndexableAdapter.IndexCallback<CityBean>() {
            @Override
            public void onFinished(List<EntityWrapper<CityBean>> datas) {
                searchFragment.bindDatas( cityList);
            }
        });
    }

    public ArrayList<CityBean> getData() {
        // The label shows whatever city is already known; if location has not completed yet it may
        // be empty until refreshLocation's callback updates it.
        locationCityTv.setText(MyApplication.city);
        return LogLatCityUtils.getOnlyCitys(this);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search panel and only leaves the screen when the panel is
        // already hidden.
        if(!searchFragment.isHidden()){
            getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        }else{
            super.onBackPressed();
        }
    }
}
