/*
 * Supplies the home screen with a function grid and banner images built from local resources, and
 * loads the day's summary data from the server into a HomePageView. The grid pairs each entry of
 * homepage_array with the icon at the same index. Loading wraps the request in a progress
 * indicator that is closed on both success and error.
 */
package com.gartedor.maozhang.utils.casedata;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.model.HomePageDataBean;
import com.gartedor.maozhang.model.HomePageFunctionBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.presenterview.HomePageView;

import java.util.ArrayList;
import java.util.List;

public class HomePagePresenter {
    private HomePageView view;

    /**
     * The order must match the order of homepage_array, because entries are paired by index; there
     * are six icons, so a longer string array would throw ArrayIndexOutOfBoundsException.
     */
    private int[] functionImageIds = {
            R.mipmap.home_icon_eye,
            R.mipmap.home_icon_chat,
            R.mipmap.home_icon_trace,
            R.mipmap.home_icon_inquire,
            R.mipmap.home_icon_information,
            R.mipmap.home_icon_service
    };

    /**
     * Reused for every grid item, so after getFunctionList it only refers to the last bean
     * created.
     */
    private HomePageFunctionBean functionBean;

    public HomePagePresenter(HomePageView view) {
        this.view = view;
    }

    public List<HomePageFunctionBean> getFunctionList() {
        List<HomePageFunctionBean> list = new ArrayList<>();

        String[] strings = ResourceUtils.getStringArray(R.array.homepage_array);

        // For example, strings[2] gets home_icon_trace; each pass builds a new bean, so the list
        // entries are distinct objects.
        for (int i = 0; i < strings.length; i++) {
            functionBean = new HomePageFunctionBean();
            functionBean.setFunctionImageId(functionImageIds[i]);
            functionBean.setFunctionName(strings[i]);
            list.add(functionBean);
        }

        return list;
    }

    /**
     * Returns a new list of the same three banner resource ids on every call.
     */
    public List<Integer> getBannerIds() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.home_banner_one);
        list.add(R.mipmap.home_banner_two);
        list.add(R.mipmap.home_banner_three);
        return list;
    }

    public void loadHomePage() {
        // Both arguments are passed as null.
        view.showLoadProgress(null, null);
        ApiManager.getInstance().getTodayCatchInfo(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object bean, String msg) {
                showHomePage((HomePageDataBean) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                // The indicator is closed before the toast so a failed load leaves no spinner
                // behind.
                view.closeLoadProgress();
                MToast.show(e.getDisplayMessage());
            }

            protected void showHomePage(HomePageDataBean homePageData, String msg) {
                view.closeLoadProgress();
                view.setData(homePageData);
            }
        });

    }
}
