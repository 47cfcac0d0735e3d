/*
 * Lets the user view and rearrange their home-page shortcut menus. start passes the user's current
 * menus as the "list" extra, initData asks MenuPresenter for every menu page, and the presenter
 * answers through setMenuList, setMenuNum, bindSuccess and unbindSuccess. setMenuList builds a
 * home group plus one group per page, and ShortcutChannelAdapter hands NewChannelView whichever
 * map shownChannelMap points at. Entering edit mode switches to a map without menus already on the
 * home page, cancelling switches back, and finishing sends the chosen ids to the presenter. A
 * logout event received through EventBus unbinds the menus and then reopens login.
 */
package com.prisalin.yunshome.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleLoginProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.MenuBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.widgets.channel.ChannelItem;
import com.prisalin.yunshome.common.ui.widgets.channel.ChannelViewHolder;
import com.prisalin.yunshome.common.ui.widgets.channel.NewChannelView;
import com.prisalin.yunshome.common.ui.widgets.channel.adapter.StyleAdapter;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.common.adapter.CategoryAdapter;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.main.presenter.MenuPresenter;
import com.prisalin.yunshome.main.view.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 快捷菜单设置页面
 */
@Instrumented
public class ShortcutActivity extends BaseMvpActivity<MenuPresenter> implements
        View.OnClickListener, BindView {

    /**
     * 标题栏
     */
    private RecyclerView titleRecyclerView;
    /**
     * 分类adapter
     */
    private CategoryAdapter menuAdapter;
    /**
     * 菜单列表
     */
    private NewChannelView channelView;
    /**
     * setEditMode toggles these views as two sets: the edit title, cancel and finish views show
     * only in edit mode, and the search entrance and back button show only outside it.
     */
    private TextView editTitle;
    private TextView editCancelText;
    private TextView editFinishText;
    private LinearLayout searchEntrance;
    private FrameLayout titleBack;
    /**
     * 分类标题
     */
    private ArrayList<String> pageNames;
    /**
     * 个人设置的菜单
     */
    private ArrayList<HomeMenuBean> menuList;
    /**
     * 全部栏目 key-栏目名称
     */
    private LinkedHashMap<String, List<ChannelItem>> allChannelMap = new LinkedHashMap<>();
    /**
     * 当前显示栏目 key-栏目名称
     */
    private LinkedHashMap<String, List<ChannelItem>> shownChannelMap = new LinkedHashMap<>();
    /**
     * 配置页栏目 key-栏目名称
     */
    private LinkedHashMap<String, List<ChannelItem>> defaultChannelMap = new LinkedHashMap<>();
    /**
     * Keyed by serId and filled in setMenuList, so that setMenuNum can set badge counts on the
     * same beans the channels carry.
     */
    private HashMap<String, HomeMenuBean> userMenuMap = new HashMap<>();
    /**
     * Keyed by serId for every menu of every non-skipped page, so that setMenuNum can reach page
     * menus as well as the user's own.
     */
    private HashMap<String, HomeMenuBean> pageMenuMap = new HashMap<>();
    private TextView maxNumMsg;

    /**
     * @param menuList 已设置的菜单列表
     */
    public static void start(Context context, ArrayList<HomeMenuBean> menuList) {
        // The "list" key must match the one read in initData.
        Intent intent = new Intent(context, ShortcutActivity.class);
        intent.putExtra("list", menuList);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.main_act_shortcut;
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroy, so events reach onEvent only
        // while the activity exists.
        EventBus.getDefault().register(this);
        titleRecyclerView = ViewFinder.findView(this, R.id.recyclerview_title);
        channelView = ViewFinder.findView(this, R.id.channelView);
        editCancelText = ViewFinder.findView(this, R.id.tv_edit_cancel);
        editFinishText = ViewFinder.findView(this, R.id.tv_edit_finish);
        searchEntrance = ViewFinder.findView(this, R.id.ll_search_entrance);
        titleBack = ViewFinder.findView(this, R.id.fl_title_back);
        maxNumMsg = ViewFinder.findView(this, R.id.tv_max_num_msg);
        editTitle = ViewFinder.findView(this, R.id.txt_edit_title);
        editCancelText.setOnClickListener(this);
        editFinishText.setOnClickListener(this);
        searchEntrance.setOnClickListener(this);
        titleBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // setMenuList iterates menuList without a null check, so the activity expects to be opened
        // through start with a list.
        menuList = (ArrayList<HomeMenuBean>) getIntent().getSerializableExtra("list");
        presenter = new MenuPresenter(this);
        presenter.loadMenus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the channel layout for the new configuration from whatever shownChannelMap
        // currently holds.
        channelView.refreshChannels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the logout event is handled; it starts the unbind-then-login sequence.
        if (event.type == R.id.exit_account_sub) {
            exitAccount();
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, ShortcutActivity.class);
        int id = view.getId();
        if (id == R.id.ll_search_entrance) {
            // The provider is looked up by its route path and used without a null check.
            IModuleTodoProvider iModuleTodoProvider = (IModuleTodoProvider) ModuleProviderFactory.getProviderByPath("/todo/provider");
            iModuleTodoProvider.openTodoList(this);
        } else if (id == R.id.tv_edit_cancel) {
            cancelEdit();
        } else if (id == R.id.fl_title_back) {
            finishThis();
        } else if (id == R.id.tv_edit_finish) {
            // Unsaved changes prompt a dialog; with no changes, finish behaves like cancel.
            if (channelView.isEdited()) {
                CommonDialog commonDialog = CommonDialog.create(this);
                commonDialog.setContent("是否保存已编辑的内容");
                commonDialog.setDoubleButtons("取消", "保存", new CommonDialog.OnDoubleButtonListener() {
                    // The left button does nothing here, so the page stays in edit mode.
                    @Override
                    public void onLeftClick(CommonDialog dialog, View v) {
                    }

                    @Override
                    public void onRightClick(CommonDialog dialog, View v) {
                        // Saving delegates to the channel layout's finishEdit rather than calling
                        // the presenter directly.
                        channelView.getChannelLayout().finishEdit();
                    }
                });
                commonDialog.showWithCancelable(true);
            } else {
                cancelEdit();
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 取消编辑
     */
    void cancelEdit() {
        // Compares references, not contents: if the edit view is showing, the full map is
        // restored, so menus hidden during editing reappear.
        if (shownChannelMap == defaultChannelMap) {
            shownChannelMap = allChannelMap;
        }
        channelView.refreshChannels();
        setEditMode(false);
    }

    private void setEditMode(boolean isEditMode) {
        if (!isEditMode) {
            editTitle.setVisibility(View.GONE);
            editCancelText.setVisibility(View.GONE);
            editFinishText.setVisibility(View.GONE);
            searchEntrance.setVisibility(View.VISIBLE);
            titleBack.setVisibility(View.VISIBLE);
        } else {
            editTitle.setVisibility(View.VISIBLE);
            editCancelText.setVisibility(View.VISIBLE);
            editFinishText.setVisibility(View.VISIBLE);
            searchEntrance.setVisibility(View.GONE);
            titleBack.setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void setMenuList(List<MenuBean> list) {

        // The list is created once and cleared on each call, because CategoryAdapter is built once
        // around this same list and must see the current names.
        if (pageNames == null) {
            pageNames = new ArrayList<>();
        }
        // Jump types of the user's menus, used below to keep already-chosen menus out of the
        // edit-mode groups.
        List<Integer> jumpTypeList = new ArrayList<>();
        for (HomeMenuBean bean : menuList) {
            jumpTypeList.add(bean.getJumpType());
            userMenuMap.put(bean.getSerId(), bean);
        }
        HashMap<String, MenuBean> pageTypeBeanResult = new HashMap<>();
        // Each page records its position so home menus can take the same group value; e.g. the
        // third page gets index 2.
        for (int i = 0; i < list.size(); i++) {
            MenuBean bean = list.get(i);
            bean.setIndex(i);
            pageTypeBeanResult.put(bean.getPageType(), bean);
        }

        allChannelMap.clear();
        defaultChannelMap.clear();
        pageNames.clear();
        List<ChannelItem> fastShortcutChannels = new ArrayList<>();
        for (int i = 0; i < menuList.size(); i++) {
            HomeMenuBean homeMenuBean = menuList.get(i);
            // A home menu is matched to a page whose pageType equals its buttonType; e.g.
            // buttonType "3" matching the page at index 2 gives group value 3, the same value that
            // page's own items get below. Unmatched menus are dropped.
            MenuBean menuBean = pageTypeBeanResult.get(homeMenuBean.getButtonType());
            if (menuBean != null) {
                ChannelItem channel = new ChannelItem(homeMenuBean.getButtonTitle(), menuBean.getIndex() + 1, homeMenuBean);
                fastShortcutChannels.add(channel);
            }
        }
        // One list object is put into both maps, so the home group is identical in normal and edit
        // views and edits to it show in both.
        allChannelMap.put("首页展示", fastShortcutChannels);
        defaultChannelMap.put("首页展示", fastShortcutChannels);
        pageNames.add("首页展示");
        // Collects serIds of menus whose buttonNumState is "1", each followed by a comma, e.g.
        // "12,34,"; counts are requested only if at least one id was added.
        StringBuffer buttonNumIds = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            MenuBean bean = list.get(i);
            // Pages with pageType "1" get no group of their own; their menus appear only through
            // the home group built above.
            if ("1".equals(bean.getPageType())) {
                continue;
            }
            List<ChannelItem> channels = new ArrayList<>();
            List<ChannelItem> defaultChannels = new ArrayList<>();

            for (HomeMenuBean menu : bean.getList()) {
                ChannelItem channel = new ChannelItem(menu.getButtonTitle(), i + 1, menu);
                // In edit mode a page shows only menus whose jump type is not already on the home
                // page; e.g. if a home menu has jump type 5, every page menu with jump type 5 is
                // left out of defaultChannels but kept in channels.
                if (!jumpTypeList.contains(menu.getJumpType())) {
                    defaultChannels.add(channel);
                }
                channels.add(channel);

                pageMenuMap.put(menu.getSerId(), menu);
                if ("1".equals(menu.getButtonNumState())) {
                    buttonNumIds.append(menu.getSerId()).append(",");
                }
            }
            pageNames.add(bean.getPageName());
            allChannelMap.put(bean.getPageName(), channels);
            defaultChannelMap.put(bean.getPageName(), defaultChannels);
        }
        if (!TextUtils.isEmpty(buttonNumIds.toString())) {
            presenter.loadMenuNum(PrefUtils.getEmpId(), buttonNumIds.toString());
        }
        // Each load starts in the full, non-edit view.
        shownChannelMap = allChannelMap;
        ShortcutChannelAdapter channelAdapter = new ShortcutChannelAdapter();
        channelView.setStyleAdapter(channelAdapter);
        // Created only on the first load; later loads reuse it with the refilled pageNames.
        if (null == menuAdapter) {
            menuAdapter = new CategoryAdapter(this, pageNames);
        }
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleRecyclerView.setAdapter(menuAdapter);
        // Turns off change animations so that updating the selected title does not animate it.
        if (titleRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) titleRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Category clicks scroll the channel list to that group; onGroupScrolled syncs in the
        // other direction.
        menuAdapter.setOnItemClickListener(position -> {
            channelView.scrollToGroup(position);
            menuAdapter.setSelected(position);
        });
        channelView.setOnChannelListener(new NewChannelView.OnChannelListener() {
            @Override
            public void onItemEdit(int position, ChannelItem channel) {

            }

            @Override
            public void onItemClick(int position, ChannelItem channel) {
                // Tags the bean with where it was opened from and a process type before
                // HomeMenuJumper routes on it.
                HomeMenuBean homeMenuBean = (HomeMenuBean) channel.getData();
                homeMenuBean.setFormPath("ShortcutActivity");
                homeMenuBean.setProcessType("2");
                HomeMenuJumper.jumpByType(homeMenuBean, ShortcutActivity.this);
            }

            @Override
            public void onMaxNumReached(int maxNum) {
                maxNumMsg.setVisibility(View.VISIBLE);
                // The limit message is hidden again after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        maxNumMsg.setVisibility(View.GONE);
                    }
                }, 2000);
            }

            @Override
            public void onGroupScrolled(int position) {
                titleRecyclerView.scrollToPosition(position);
                menuAdapter.setSelected(position);
            }

            @Override
            public void onEditFinish(List<ChannelItem> channels) {
                // Joins the edited serIds with commas and no trailing comma, e.g. ids 5, 8 and 13
                // give "5,8,13".
                StringBuilder menuIds = new StringBuilder();
                for (int i = 0; i < channels.size(); i++) {
                    ChannelItem channel = channels.get(i);
                    HomeMenuBean menuBean = (HomeMenuBean) channel.getData();
                    menuIds.append(menuBean.getSerId());
                    if (i != channels.size() - 1) {
                        menuIds.append(",");
                    }
                }
                presenter.bindMenus(menuIds.toString());
                setEditMode(false);
            }

            @Override
            public void onEditStart() {
                // Switches to the edit-view map only from the full view, so a second onEditStart
                // does not refresh or re-enter edit mode on the layout again.
                if (shownChannelMap == allChannelMap) {
                    shownChannelMap = defaultChannelMap;
                    channelView.refreshChannels();
                    channelView.getChannelLayout().enterEditMode();
                }
                setEditMode(true);
            }
        });
        channelView.refreshChannels();
    }

    @Override
    public void bindSuccess() {
        ToastUtils.show("修改成功");
        // Other screens are told through the edit_menu event, and the page closes 1000 ms later so
        // the toast can show first.
        EventPoster.post(R.id.edit_menu, "");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                finishThis();
            }
        }, 1000);
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void finishThis() {
        finish();
    }

    @Override
    public void setMenuNum(Map<String, String> numberMap) {
        // Updates both maps because a serId can be in both; Integer.parseInt throws
        // NumberFormatException on a non-numeric value, stopping the loop before the refresh.
        for (String key : numberMap.keySet()) {
            if (userMenuMap.get(key) != null) {
                userMenuMap.get(key).setNum(Integer.parseInt(numberMap.get(key)));
            }
            if (pageMenuMap.get(key) != null) {
                pageMenuMap.get(key).setNum(Integer.parseInt(numberMap.get(key)));
            }
        }
        channelView.refreshChannels();
    }

    @Override
    public void unbindSuccess() {
        // When no login provider is found for the path, nothing happens after unbinding.
        IModuleLoginProvider iModuleLoginProvider = (IModuleLoginProvider) ModuleProviderFactory.getProviderByPath("/login/provider");
        if (iModuleLoginProvider != null) {
            iModuleLoginProvider.startLoginWithAccount(this, true, PrefUtils.getEmpId());
        }
    }

    private void exitAccount() {
        // The presenter reports completion through unbindSuccess, which opens the login screen.
        presenter.unbindMenu(PrefUtils.getEmpId());
    }



    /**
     * Supplies NewChannelView with groups and binds each menu cell; bindChannel draws the normal
     * view and updateEditIcon the edit view.
     */
    class ShortcutChannelAdapter extends StyleAdapter<ShortcutChannelAdapter.ShortcutChannelViewHolder> {
        @Override
        public ShortcutChannelViewHolder createViewHolder(ViewGroup parent, String chanelName) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_menu, null);
            ShortcutChannelViewHolder viewHolder = new ShortcutChannelViewHolder(itemView);
            viewHolder.nameText.setText(chanelName);
            return viewHolder;
        }

        @Override
        public LinkedHashMap<String, List<ChannelItem>> getChannels() {
            // Returns the live reference, so reassigning shownChannelMap and then calling
            // refreshChannels is what switches the view.
            return shownChannelMap;
        }


        @Override
        public void onChannelMoved(ShortcutChannelViewHolder viewHolder, ChannelItem channel) {
        }

        @Override
        public void bindChannel(ShortcutChannelViewHolder viewHolder, ChannelItem channel) {
            // Normal view: the edit icon is hidden but keeps its space, and the badge and tag are
            // drawn from the bean.
            viewHolder.editIcon.setVisibility(View.INVISIBLE);
            Object object = channel.getData();
            if (object != null) {
                HomeMenuBean bean = (HomeMenuBean) object;
                ImageLoadUtils.loadUrl(ShortcutActivity.this, bean.getButtonImgid(), viewHolder.menuIcon);
                if (bean.getNum() > 0) {
                    viewHolder.numText.setVisibility(View.VISIBLE);
                    // Counts above 99 are capped in the text, e.g. 150 shows "99+"; zero or
                    // negative hides the badge.
                    viewHolder.numText.setText(bean.getNum() > 99 ? "99+" : String.valueOf(bean.getNum()));
                } else {
                    viewHolder.numText.setVisibility(View.GONE);
                }
                // The tag is shown only when customType is "1" and a customName exists.
                if (TextUtils.equals("1", bean.getCustomType()) && !TextUtils.isEmpty(bean.getCustomName())) {
                    viewHolder.newTag.setVisibility(View.VISIBLE);
                    viewHolder.newTag.setText(bean.getCustomName());
                } else {
                    viewHolder.newTag.setVisibility(View.GONE);
                }

            }
            viewHolder.itemView.setEnabled(true);
        }


        @Override
        public void onChannelReleased(ShortcutChannelViewHolder viewHolder, ChannelItem channel) {

        }

        @Override
        public void updateEditIcon(ShortcutChannelViewHolder viewHolder, boolean isGroupFirst, ChannelItem channel) {
            // Edit view: badges are always hidden.
            viewHolder.numText.setVisibility(View.GONE);
            Object object = channel.getData();
            if (object != null) {
                HomeMenuBean bean = (HomeMenuBean) object;
                ImageLoadUtils.loadUrl(ShortcutActivity.this, bean.getButtonImgid(), viewHolder.menuIcon);
                if (!"1".equals(bean.getDisableEditType())) {
                    viewHolder.editIcon.setVisibility(View.VISIBLE);
                    // The first group, the home group, gets a delete icon and every other group an
                    // add icon.
                    if (isGroupFirst) {
                        viewHolder.editIcon.setImageResource(R.drawable.common_ic_menu_delete);
                    } else {
                        viewHolder.editIcon.setImageResource(R.drawable.common_ic_menu_add);
                    }
                    viewHolder.itemView.setEnabled(true);
                } else {
                    // A disableEditType of "1" disables the cell and leaves the edit icon's
                    // visibility unchanged.
                    viewHolder.itemView.setEnabled(false);
                }
            }
        }

        class ShortcutChannelViewHolder extends ChannelViewHolder {
            TextView nameText;
            TextView numText;
            TextView newTag;
            //图标
            ImageView menuIcon;
            //编辑按钮
            ImageView editIcon;
            View itemView;


            /**
             * Looks up the child views of common_item_menu by id once per holder.
             */
            public ShortcutChannelViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                nameText = ViewFinder.findChildView(itemView, R.id.tv_menu);
                editIcon = ViewFinder.findChildView(itemView, R.id.iv_edit);
                menuIcon = ViewFinder.findChildView(itemView, R.id.iv_menu);
                numText = ViewFinder.findChildView(itemView, R.id.tv_menu_num);
                newTag = ViewFinder.findChildView(itemView, R.id.txt_new_tag);
            }
        }

    }

}
