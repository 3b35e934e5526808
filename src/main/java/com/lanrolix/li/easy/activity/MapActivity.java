/*
 * Shows a map marking the device's location above a list of places, and lets the user pick one;
 * tapping a row posts that AddressBean on the default EventBus and closes the screen. onCreate
 * shows the loading page, sets up the map, adapter and row listener, then starts locating. The
 * locate callback stores the coordinates and city and calls getAddressList, whose reverse-geocode
 * reply fills the list with nearby places. The search button runs getPoiAddressList instead, which
 * refills the same list from a keyword search. Both requests share addressBeanList, the adapter
 * and loadService, and every path ends by switching loadService to an error, empty or success
 * page.
 */
package com.lanrolix.li.easy.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lanrolix.li.easy.R;
import com.lanrolix.li.easy.bean.AddressBean;
import com.lanrolix.li.easy.bean.EventBusCarrier;
import com.lanrolix.li.easy.bean.LocationBean;
import com.lanrolix.li.easy.callback.EmptyCallback;
import com.lanrolix.li.easy.callback.ErrorCallback;
import com.lanrolix.li.easy.callback.LoadingCallback;
import com.lanrolix.li.easy.constant.Constant;
import com.lanrolix.li.easy.utils.BaiduMapLocateUtil;
import com.lanrolix.li.easy.utils.HttpHelper;
import com.lanrolix.li.easy.utils.NToast;
import com.lanrolix.li.easy.utils.StatusBarUtil;
import com.lanrolix.li.easy.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 地图地址选择页面
 */

public class MapActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.fl_framelayout)
    FrameLayout frameLayout;
    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.btn_search)
    Button searchBtn;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.lv_address)
    ListView lvAddress;

    /**
     * Map controller taken from bmapView in initMap; the locate callback and onDestroy use it, so
     * initMap must run before either.
     */
    BaiduMap mBaiduMap;
    /**
     * The single list the adapter was built on; both requests change it in place and notify the
     * adapter, and row clicks index into it, so it must never be swapped for a new list.
     */
    private List<AddressBean> addressBeanList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Wraps frameLayout and switches it between the loading, empty and error pages and the real
     * content.
     */
    private LoadService loadService;
    private Dialog mLoadingDialog;


    /**
     * Both stay 0.0 until a location arrives with a non-null LocationBean; getAddressList sends
     * them as they are.
     */
    private double curLat;
    private double curLng;
    /**
     * Search region used when MyApplication.city is empty; a successful locate replaces it with
     * the located city.
     */
    private String curCity="中国";





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);

        // The binding looks views up in the window, so it must follow setContentView.
        ButterKnife.bind(this);


        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, rlTitle);

        //注册出错重试
        loadService = LoadSir.getDefault().register(frameLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });

        // The loading page stays until a request callback replaces it.
        loadService.showCallback(LoadingCallback.class);

        initMap();
        initAdapter();
        initListenes();

        // Runs last because its callback uses mBaiduMap, the list and the adapter set up above.
        startLocation();

    }

    /**
     * 初始化地图
     */
    private void initMap() {

        mBaiduMap = bmapView.getMap();

        // Sets zoom level 16 before any location is known.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        mBaiduMap.setMapStatus(msu);


        bmapView.showZoomControls(false);
        bmapView.showScaleControl(false);
        bmapView.removeViewAt(1);

        // The location layer must be on for setMyLocationData in the locate callback to draw
        // anything.
        mBaiduMap.setMyLocationEnabled(true);

        // Compass mode with direction shown; null keeps the SDK's default marker icon.
        com.baidu.mapapi.map.MyLocationConfiguration config = new com.baidu.mapapi.map.MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.COMPASS, true, null);

        mBaiduMap.setMyLocationConfiguration(config);

    }

    /**
     * 初始化地址列表adapter
     */
    private void initAdapter() {

        // Each row of item_address shows one place's name and address.
        adapter = new CommonAdapter<AddressBean>(this, R.layout.item_address, addressBeanList) {
            @Override
            protected void convert(ViewHolder holder, AddressBean addressBean, int position) {
                TextView name = holder.getView(R.id.tv_name);
                TextView addr = holder.getView(R.id.tv_addr);
                name.setText(addressBean.getName());
                addr.setText(addressBean.getAddr());
            }
        };

        lvAddress.setAdapter(adapter);
    }

    /**
     * 初始化Listener
     */
    private void initListenes() {
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Sends the tapped place as a carrier of event type "2"; lvAddress has no header
                // views, so position i indexes addressBeanList directly.
                EventBusCarrier eventBusCarrier = new EventBusCarrier();
                eventBusCarrier.setEventType("2");
                eventBusCarrier.setObject(addressBeanList.get(i));
                EventBus.getDefault().post(eventBusCarrier);

                // The screen closes straight after posting, so the choice is handed over only
                // through the event.
                MapActivity.this.finish();

            }
        });
    }





    @OnClick({R.id.btn_back, R.id.btn_search, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.btn_search:

                // Trimming makes input of only spaces count as empty, so it gets the toast and no
                // request is sent.
                if (StringUtils.isEmpty(searchEt.getText().toString().trim())){
                    NToast.shortToast(this,"请输入搜索地点");
                } else {
                    getPoiAddressList();
                }
                break;
        }
    }


    private void startLocation(){
        BaiduMapLocateUtil.locate(this, new BaiduMapLocateUtil.OnLocateCompletedListener() {
            @Override
            public void onLocateCompleted(double lat, double lon, LocationBean addrStr) {

                // With a null LocationBean the coordinates and city keep their earlier values, yet
                // getAddressList still runs; if the first fix fails, it asks for places around
                // "0.0,0.0".
                if(addrStr!=null){
                    curLat = lat;
                    curLng = lon;
                    curCity = addrStr.getCity();
                    //定位数据
                    MyLocationData locData = new MyLocationData.Builder()
                            .latitude(lat)
                            .longitude(lon)
                            .build();

                    mBaiduMap.setMyLocationData(locData);
                }

                getAddressList();
            }
        });
    }


    /**
     * 搜索地点列表
     */
    private void getPoiAddressList(){

        // Every path of both callbacks below replaces this loading page.
        loadService.showCallback(LoadingCallback.class);

        Map<String, String> params = new HashMap<>();

        params.put("query",searchEt.getText().toString().trim());
        params.put("output","json");
        params.put("city_limit","false");
        // The app-wide city wins when it is set; otherwise curCity is used, which is either the
        // located city or the default.
        params.put("region", StringUtils.isEmpty(MyApplication.city)?curCity:MyApplication.city);
        // Only the first page of up to 20 places is fetched; there is no paging.
        params.put("page_size","20");
        params.put("page_num","1");
        params.put("ak", Constant.BaiDu_Map_Web_Service_Api_Key);

        HttpHelper.getNormalRequest(this, "http://api.map.baidu.com/place/v2/search", params, new HttpHelper.SetOnRequestResultListenes() {

                    @Override
                    public void success(String res, int id, int status) {
                        // A search replaces the list, also when it finds nothing or fails.
                        addressBeanList.clear();
                        try {

                            JSONObject object = new JSONObject(res);

                            // A non-zero status in the reply leaves the cleared list empty, which
                            // ends in the empty page below.
                            if(object.getInt("status")==0){

                                JSONArray results = object.getJSONArray("results");

                                if(results != null&&results.length()>0){

                                    for(int i = 0; i <results.length();i++){

                                        JSONObject info = results.getJSONObject(i);
                                        // Each result must carry a location object and every field
                                        // read below; a missing one throws into the catch.
                                        JSONObject locationCnt = info.getJSONObject("location");

                                        AddressBean addressBean = new AddressBean();
                                        addressBean.setCity(info.getString("city"));
                                        addressBean.setProvince(info.getString("province"));
                                        // Coordinates are kept as the strings from the reply.
                                        addressBean.setLat(locationCnt.getString("lat"));
                                        addressBean.setLng(locationCnt.getString("lng"));
                                        addressBean.setName(info.getString("name"));
                                        addressBean.setAddr(info.getString("address"));
                                        addressBeanList.add(addressBean);
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }catch (Exception e){
                            // A result missing a field fails the search as a failed request does.
                            addressBeanList.clear();
                            adapter.notifyDataSetChanged();
                            loadService.showCallback(ErrorCallback.class);
                            return;
                        }

                        // Reached only after a good parse; for example, a reply with status 0 but
                        // no results shows the empty page.
                        if(addressBeanList.isEmpty()){
                            loadService.showCallback(EmptyCallback.class);
                        } else{
                            loadService.showSuccess();
                        }
                    }

                    @Override
                    public void fail(Call call, Exception e, int id) {

                        // The list is not touched here, so earlier rows stay in the adapter behind
                        // the error page.
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
        );
    }

    /**
     * 获取地址
     */
    private void getAddressList(){

        loadService.showCallback(LoadingCallback.class);

        Map<String, String> params = new HashMap<>();

        // Joins the coordinates as "lat,lng", so 31.2 and 121.5 give "31.2,121.5"; pois=1 asks the
        // reply to include the nearby places read below.
        params.put("location",curLat+","+curLng);
        params.put("output","json");
        params.put("pois","1");
        params.put("ak", Constant.BaiDu_Map_Web_Service_Api_Key);


        HttpHelper.getNormalRequest(this, "https://api.map.baidu.com/geocoder/v2/", params, new HttpHelper.SetOnRequestResultListenes() {

                    @Override
                    public void success(String res, int id, int status) {

                        Log.v("地址",res);

                        // The body is parsed only when the helper reports status 1; otherwise the
                        // list keeps what it had, and the check below picks empty or success from
                        // it.
                        if(1 == status){

                            try {

                                JSONObject object = new JSONObject(res);

                                // "result" is read as a string and then parsed again into its own
                                // object.
                                JSONObject result = new JSONObject(object.getString("result"));

                                // The city and province from addressComponent are copied onto
                                // every place in the list.
                                JSONObject comp = result.getJSONObject("addressComponent");

                                JSONArray jsonArray = result.getJSONArray("pois");

                                if(jsonArray !=null&&jsonArray.length()>0){

                                    for(int i = 0; i < jsonArray.length();i++){

                                        JSONObject jobj  = (JSONObject)jsonArray.get(i);

                                        JSONObject point = jobj.getJSONObject("point");

                                        AddressBean addressBean = new AddressBean();
                                        addressBean.setName(jobj.getString("name"));
                                        addressBean.setAddr(jobj.getString("addr"));
                                        // In each point, y holds the latitude and x the longitude.
                                        addressBean.setLat(point.getString("y"));
                                        addressBean.setLng(point.getString("x"));

                                        addressBean.setCity(comp.getString("city"));
                                        addressBean.setProvince(comp.getString("province"));

                                        addressBeanList.add(addressBean);
                                    }
                                }

                                adapter.notifyDataSetChanged();


                            }catch (Exception e){
                                // A place missing a field fails the list as a failed request does.
                                addressBeanList.clear();
                                adapter.notifyDataSetChanged();
                                loadService.showCallback(ErrorCallback.class);
                                return;
                            }
                        }

                        if(addressBeanList.isEmpty()){
                            loadService.showCallback(EmptyCallback.class);
                        }else{
                            loadService.showSuccess();
                        }
                    }

                    @Override
                    public void fail(Call call, Exception e, int id) {

                        loadService.showCallback(ErrorCallback.class);
                    }
                }
        );
    }




    /**
     * The map view needs the activity's resume, pause and destroy events passed on to it.
     */
    @Override
    protected void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Destroyed only after the location layer is switched off, then dropped so the activity no
        // longer holds the view.
        bmapView.onDestroy();
        bmapView = null;
        super.onDestroy();
    }
}
