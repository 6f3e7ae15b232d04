/*
 * Builds the home screen: three catch statistics, a banner slider, a search box and a three-column
 * grid of feature tiles. onCreateView binds the views, creates the HomePagePresenter with this
 * fragment as its HomePageView, starts loadHomePage and fills the slider and grid from the
 * presenter's banner ids and function list. The search icon and onEnterPressed both lead to
 * doSearch, and tile taps go to onItemClick. The group-chat and customer-service tiles fetch chat
 * credentials from the API, log in to the EMClient chat client if it reports no earlier login, and
 * end in enterChat, which opens ChatActivity with chat type 2 for the group or 1 for customer
 * service.
 */
package com.gartedor.maozhang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.gartedor.maozhang.MZApplication;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.activity.maoyan.CatEyeResultActivity;
import com.gartedor.maozhang.activity.maoyan.SearchActivity;
import com.gartedor.maozhang.activity.maozu.ChatActivity;
import com.gartedor.maozhang.activity.mine.CommonH5Activity;
import com.gartedor.maozhang.activity.mine.CommonQueryActivity;
import com.gartedor.maozhang.activity.mine.EnterpriseQueryActivity;
import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;
import com.gartedor.maozhang.adapter.HomePageFunctionAdapter;
import com.gartedor.maozhang.model.HomePageDataBean;
import com.gartedor.maozhang.model.HomePageFunctionBean;
import com.gartedor.maozhang.model.MaozuGroupBean;
import com.gartedor.maozhang.model.MaozuKefuBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.casedata.HomePagePresenter;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.presenterview.HomePageView;
import com.gartedor.maozhang.view.recyclerview.layoutmanager.ABaseGridLayoutManager;
import com.gartedor.maozhang.view.slider.SliderLayout;
import com.gartedor.maozhang.view.slider.slidertypes.BaseSliderView;
import com.gartedor.maozhang.view.slider.slidertypes.TextSliderView;

import java.util.List;

public class HomePageFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener, HomePageView, BaseSliderView.OnSliderClickListener {

    /**
     * Host activity, cast to BaseActivity, so the fragment only works inside one; the HomePageView
     * progress callbacks are routed to its progress dialog.
     */
    private BaseActivity activity;

    @Bind(R.id.catchtoday_tv)
    TextView catchtodayTv;
    @Bind(R.id.catchsuccess_tv)
    TextView catchsuccessTv;
    @Bind(R.id.catchrate_tv)
    TextView catchrateTv;
    @Bind(R.id.slider)
    SliderLayout slider;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.function_rv)
    RecyclerView functionRv;
    @Bind(R.id.serach_et)
    EditText serachEt;

    /**
     * Created in onCreateView; setData, showLoadProgress and closeLoadProgress below implement the
     * HomePageView interface it is given.
     */
    private HomePagePresenter presenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root view's layout_ attributes from the XML are not applied.
        View view = inflater.inflate(R.layout.home_fragment, null);
        // Binding must come first, because setupBanners and setupFunctionGrid dereference slider
        // and functionRv right after.
        ButterKnife.bind(this, view);

        activity = (BaseActivity) getActivity();
        presenter = new HomePagePresenter(this);
        presenter.loadHomePage();

        setupBanners();
        setupFunctionGrid();

        return view;
    }

    /**
     * Adds one TextSliderView per banner resource id, each showing default_picture while empty or
     * on a load error and reporting taps to onSliderClick, then sets the accordion transition,
     * puts the indicator at the bottom centre and colours its selected and unselected dots. An
     * empty id list leaves the slider with no pages but still configured.
     */
    private void setupBanners() {
        List<Integer> bannerIds = presenter.getBannerIds();
        for (Integer imageResId : bannerIds) {
            TextSliderView sliderView = new TextSliderView(getActivity());
            sliderView
                    .image(imageResId)
                    .empty(R.mipmap.default_picture)
                    .error(R.mipmap.default_picture)
                    .setOnSliderClickListener(this);
            slider.addSlider(sliderView);
        }
        slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        slider.getPagerIndicator().setDefaultIndicatorColor(ResourceUtils.getColor(R.color.color_indicator_selected), ResourceUtils.getColor(R.color.color_indicator_unselected));
    }

    /**
     * Tiles are laid out three per row from the presenter's function list, and this fragment
     * receives their taps through onItemClick.
     */
    private void setupFunctionGrid() {
        ABaseGridLayoutManager gridLayoutManager = new ABaseGridLayoutManager(getActivity(), 3);
        functionRv.setLayoutManager(gridLayoutManager);

        List<HomePageFunctionBean> funList = presenter.getFunctionList();
        HomePageFunctionAdapter adapter = new HomePageFunctionAdapter(getActivity(), funList, false);
        functionRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Auto-cycling is stopped before the views are released; ButterKnife.unbind then nulls the
     * bound fields, which setData checks for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        slider.stopAutoCycle();
        ButterKnife.unbind(this);
    }

    /**
     * Called when a fragment transaction shows or hides the fragment without destroying it;
     * banners cycle only while visible, and each time the screen is shown again the home page data
     * is reloaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            slider.stopAutoCycle();
        } else {
            slider.startAutoCycle();
            presenter.loadHomePage();
        }
    }

    /**
     * Banner taps are received but have no effect.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    /**
     * Reached through the listener bound to search_iv; any other id is ignored.
     */
    @OnClick(R.id.search_iv)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.search_iv:
                doSearch();
                break;
        }
    }

    /**
     * onEnterPressed leads to the same search as tapping the search icon.
     */
    @Override
    public void onEnterPressed() {
        super.onEnterPressed();
        doSearch();
    }

    /**
     * Opens CatEyeResultActivity with the typed text as string_extra and int_extra 2, then clears
     * the box so it is empty on return; empty input only shows a prompt toast. TextUtils.isEmpty
     * treats null or zero-length text as empty, so text made only of spaces is still sent.
     */
    private void doSearch() {
        if (!TextUtils.isEmpty(serachEt.getText())) {
            Intent intent = new Intent(getActivity(), CatEyeResultActivity.class);
            intent.putExtra("string_extra", serachEt.getText().toString());
            intent.putExtra("int_extra", 2);
            startActivity(intent);
            serachEt.setText("");
        } else {
            MToast.show("请输入手机号");
        }
    }

    /**
     * Each of the positions 0 to 5 opens one screen; any other position does nothing. Position 2
     * passes a fixed search term as string_extra to EnterpriseQueryActivity, and position 4 opens
     * CommonH5Activity with a fixed title and a page path.
     */
    @Override
    public void onItemClick(int position) {
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case 1:
                openGroupChat();
                break;
            case 2:
                Intent companyIntent = new Intent(getActivity(), EnterpriseQueryActivity.class);
                companyIntent.putExtra("string_extra", "万里追踪");
                startActivity(companyIntent);
                break;
            case 3:
                startActivity(new Intent(getActivity(), CommonQueryActivity.class));
                break;
            case 4:
                Intent newsIntent = new Intent(getActivity(), CommonH5Activity.class);
                newsIntent.putExtra("title", "行业简讯");
                newsIntent.putExtra("url", "/news.html");
                startActivity(newsIntent);
                break;
            case 5:
                openCustomerService();
                break;
        }
    }

    /**
     * Returns early on null data or when the text views are null, which is the case after
     * onDestroyView has unbound them, so a late result is dropped instead of touching released
     * views. Each line is a fixed label joined with its value by StringUtils.concat.
     */
    @Override
    public void setData(HomePageDataBean data) {
        if (data == null || catchtodayTv == null || catchsuccessTv == null || catchrateTv == null)
            return;
        catchtodayTv.setText(StringUtils.concat("今日捕获:", data.getTodayCatchAll()));
        catchsuccessTv.setText(StringUtils.concat("捕获成功:", data.getTodayCatchSuccess()));
        catchrateTv.setText(StringUtils.concat("捕获率:", data.getSuccessRate()));
    }

    /**
     * Skips the network call only when a group id is already stored and the chat client reports an
     * earlier login. Otherwise it fetches the group id and chat credentials, stores the id and
     * logs in if needed. The progress dialog opened here is closed by enterChat on success and by
     * the error branches otherwise.
     */
    private void openGroupChat() {
        if (TextUtils.isEmpty(UserPrefs.groupId.get()) || !EMClient.getInstance().isLoggedInBefore()) {
            showProgress("chat/getGroupId", null);
            // onResponse casts the result to MaozuGroupBean, so this request must deliver that
            // type.
            ApiManager.getInstance().getGroupId(new ApiSubscriber("chat/getGroupId") {
                @Override
                protected void onResponse(Object result, String msg) {
                    onGroupResponse((MaozuGroupBean) result, msg);
                }

                @Override
                protected void onError(ApiException e) {
                    HomePageFragment.this.closeProgress();
                    MToast.show(e.getDisplayMessage());
                }

                protected void onGroupResponse(MaozuGroupBean bean, String msg) {
                    // 1000 is the only code treated as success, and any other code shows the
                    // server message and closes the progress. Code 1000 with an empty group id
                    // only closes the progress.
                    if (bean.getCode() == 1000) {
                        if (!TextUtils.isEmpty(bean.getGroupId())) {
                            // Storing the id lets a later tap skip this request, as long as the
                            // chat client also still reports its login.
                            UserPrefs.groupId.set(bean.getGroupId());
                            if (EMClient.getInstance().isLoggedInBefore()) {
                                enterChat(2);
                            } else {
                                loginAndEnterChat(bean.getChatUserName(), bean.getChatPassWord(), 2);
                            }
                        } else {
                            HomePageFragment.this.closeProgress();
                        }
                    } else {
                        MToast.show(bean.getMsg());
                        HomePageFragment.this.closeProgress();
                    }
                }
            });
        } else {
            // Group id and login are both already present, so the chat opens at once, with the
            // progress dialog shown and closed around the call.
            showProgress(null, null);
            enterChat(2);
            closeProgress();
        }
    }

    /**
     * Unlike openGroupChat, this always asks the server for the current customer-service account,
     * then logs in to the chat client if it reports no earlier login and enters chat type 1. The
     * progress dialog is closed in enterChat, in onError, or when no service account comes back.
     */
    private void openCustomerService() {
        showProgress("chat/onlineServer", null);
        ApiManager.getInstance().getOnlineServer(new ApiSubscriber("chat/onlineServer") {
            @Override
            protected void onResponse(Object result, String msg) {
                onKefuResponse((MaozuKefuBean) result, msg);
            }

            @Override
            protected void onError(ApiException e) {
                HomePageFragment.this.closeProgress();
                MToast.show(e.getDisplayMessage());
            }

            protected void onKefuResponse(MaozuKefuBean bean, String msg) {
                // The service account and the user's own chat name are stored before entering with
                // chatType 1. Without a service account the server message is shown instead.
                if (!TextUtils.isEmpty(bean.getServerUserName())) {
                    UserPrefs.customerService.set(bean.getServerUserName());
                    UserPrefs.selfName.set(bean.getChatUserName());

                    if (EMClient.getInstance().isLoggedInBefore()) {
                        enterChat(1);
                    } else {
                        loginAndEnterChat(bean.getChatUserName(), bean.getChatUserPassword(), 1);
                    }
                } else {
                    MToast.show(msg);
                    HomePageFragment.this.closeProgress();
                }
            }
        });
    }

    /**
     * Logs in to the chat client with the credentials from the server's answer and continues with
     * enterChat on success; on failure it closes the progress dialog and shows a toast. chatType
     * is final so the callback can pass it on.
     */
    private void loginAndEnterChat(String username, String pwd, final int chatType) {
        EMClient.getInstance().login(username, pwd, new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                Log.d("nihao", "login: onSuccess");
                enterChat(chatType);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("nihao", "login: onProgress");

            }

            @Override
            public void onError(final int code, final String message) {
                Log.d("nihao", "login: onError: " + code);
                closeProgress();
                MToast.show("登录群聊失败，请稍后重试");
            }
        });
    }

    /**
     * Loads groups and conversations into the chat client and sets the chat nickname to the
     * trimmed current user id, where a failure is only logged. It then closes the progress dialog
     * unless the activity is finishing, loads the current user's profile and opens ChatActivity.
     */
    private void enterChat(final int chatType) {
        // The user may have left the screen before the answer or the login arrived.
        if (getActivity() == null) {
            return;
        }
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        boolean success = EMClient.getInstance().updateCurrentUserNick(MZApplication.currentUserId.trim());
        if (!success) {
            Log.e("LoginActivity", "update current user nick fail");
        }

        if (!getActivity().isFinishing()) {
            closeProgress();
        }
        // The current user's profile is loaded before ChatActivity starts.
        com.gartedor.maozhang.groupchat.ChatHelper.getInstance().getProfileManager().loadCurrentUser();

        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // chatType is 2 when called from openGroupChat and 1 when called from openCustomerService.
        intent.putExtra("chatType", chatType);
        startActivity(intent);
    }

    /**
     * Both HomePageView progress callbacks go to the host activity's dialog, so the presenter and
     * this fragment's own requests share one dialog.
     */
    @Override
    public void showLoadProgress(String url, String message) {
        activity.showProgress(url, message);
    }

    @Override
    public void closeLoadProgress() {
        activity.closeProgress();
    }
}
