/*
 * Shows menu entries grouped by page in a channel grid, with a side list of group names, a search
 * entrance, and an editable pinned group "常用功能". Presenter callbacks feed in data: setHomeMenuList
 * stores the pinned menus, setHomeMenuListMore stores the recent menus, and setMenuList builds
 * three group maps from the page list. MenuAdapter draws whichever map displayChannelMap points
 * at, and each refreshChannels call redraws from it. Starting an edit swaps that pointer to a
 * filtered map, and cancelling swaps it back. Saved edits go to the presenter as a comma-separated
 * serId list, and badge counts arrive later through setMenuNum.
 */
package com.prisalin.yunshome.todo.search;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.MenuBean;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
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
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.presenter.HomeMenuPresenter;
import com.prisalin.yunshome.todo.ui.activity.SearchEntranceActivity;
import com.prisalin.yunshome.todo.view.MenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's MenuView and as the click and pull-to-refresh listener for its own
 * header views.
 */
@Instrumented
public class EntranceFragment extends BaseMvpFragment<HomeMenuPresenter> implements View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, MenuView {
    /**
     * Holds every page item, keyed by group name. Insertion order is the drawing order, and after
     * each rebuild the pinned group is always the first key.
     */
    private LinkedHashMap<String, List<ChannelItem>> allChannelMap = new LinkedHashMap<>();
    /**
     * Holds no data of its own; it points at allChannelMap or visibleChannelMap.
     * MenuAdapter.getChannels returns it, so reassigning it and then calling refreshChannels
     * switches what the grid shows.
     */
    private LinkedHashMap<String, List<ChannelItem>> displayChannelMap = new LinkedHashMap<>();
    /**
     * Holds the same groups as allChannelMap, minus page items whose jumpType matches a pinned
     * menu's jumpType. Its "常用功能" entry is the same list object as in allChannelMap.
     */
    private LinkedHashMap<String, List<ChannelItem>> visibleChannelMap = new LinkedHashMap<>();
    /**
     * Maps pinned menus by serId so that setMenuNum can write badge counts into them.
     */
    private HashMap<String, HomeMenuBean> homeMenuBySerId = new HashMap<>();
    /**
     * Maps page menus by serId for the same badge update. A serId found in both maps gets its
     * count set on both beans.
     */
    private HashMap<String, HomeMenuBean> menuBySerId = new HashMap<>();
    /**
     * Holds recent menus from setHomeMenuListMore; when non-empty they become an extra page in
     * front of the others on the next setMenuList.
     */
    private List<HomeMenuBean> commonMenus;
    /**
     * Holds pinned menus from setHomeMenuList; setMenuList iterates these, so they must be stored
     * before it runs.
     */
    private ArrayList<HomeMenuBean> homeMenus;
    /**
     * Holds group names in drawing order, one per group added in setMenuList, for the side
     * CategoryAdapter.
     */
    private ArrayList<String> pageNames;
    private CategoryAdapter menuAdapter;
    /**
     * Set in onAttach and null until then; setMenuList checks it before creating the side adapter.
     */
    private Context context;

    private NewChannelView channelView;
    private RecyclerView recyclerview;
    private TextView maxNumMessage;
    private TextView cancelButton;
    private TextView finishButton;
    private TextView editTitle;

    private LinearLayout searchEntrance;
    private SwipeRefreshLayout refreshLayout;

    public static Fragment newInstance() {
        return new EntranceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_entrance;
    }

    @Override
    public void initView(View view) {
        channelView = ViewFinder.find(view, R.id.channelView);
        recyclerview = ViewFinder.find(view, R.id.recyclerview_title);
        editTitle = ViewFinder.find(view, R.id.txt_edit_title);
        cancelButton = ViewFinder.find(view, R.id.tv_edit_cancel);
        finishButton = ViewFinder.find(view, R.id.tv_edit_finish);
        searchEntrance = ViewFinder.find(view, R.id.ll_search_entrance);
        refreshLayout = ViewFinder.find(view, R.id.srl_entrance);
        maxNumMessage = ViewFinder.find(view, R.id.tv_max_num_msg);
        // Only these three views take clicks here, and onClick dispatches on their ids.
        cancelButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        searchEntrance.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the context for dialogs, jumps, image loading and adapters created later in
        // presenter callbacks.
        this.context = context;
    }

    @Override
    public void initData() {
        presenter = new HomeMenuPresenter(this);
        // Both loads start here and again in onRefresh.
        presenter.loadHomeMenuList();
        presenter.loadHomeMenus(PrefUtils.getEmpId());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, only the pinned menus are reloaded. When hidden, only the header leaves edit
        // mode; displayChannelMap keeps whichever map it pointed at.
        if (!hidden) {
            presenter.loadHomeMenus(PrefUtils.getEmpId());
        } else {
            setEditMode(false);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws the grid so it lays out again for the new configuration.
        channelView.refreshChannels();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, EntranceFragment.class);
        // The fast-click branch still closes the tracking event opened above, so every enter call
        // is paired with an end call on both return paths.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_search_entrance) {
            SearchEntranceActivity.start(context);
        } else if (id == R.id.tv_edit_cancel) {
            //取消
            if (displayChannelMap == visibleChannelMap) {
                // Cancel points the grid back at the unfiltered map if editing had swapped it,
                // redraws, then restores the normal header.
                displayChannelMap = allChannelMap;
            }
            channelView.refreshChannels();
            setEditMode(false);
        } else if (id == R.id.tv_edit_finish) {
            //完成
            if (channelView.isEdited()) {
                // With pending edits the user must confirm. "保存" hands saving to the channel
                // layout's finishEdit, while "取消" does nothing. On this path setEditMode is not
                // called, so the header stays in edit mode until a later callback changes it.
                CommonDialog confirmDialog = CommonDialog.create(context);
                confirmDialog.setContent("是否保存已编辑的内容");
                confirmDialog.setDoubleButtons("取消", "保存", new CommonDialog.OnDoubleButtonListener() {
                    @Override
                    public void onLeftClick(CommonDialog dialog, View view) {
                    }

                    @Override
                    public void onRightClick(CommonDialog dialog, View view) {
                        channelView.getChannelLayout().finishEdit();
                    }
                });
                confirmDialog.showWithCancelable(true);
            } else {
                // With no edits, Finish behaves exactly like Cancel.
                if (displayChannelMap == visibleChannelMap) {
                    displayChannelMap = allChannelMap;
                }
                channelView.refreshChannels();
                setEditMode(false);
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, then the same two loads as initData run again.
        refreshLayout.setRefreshing(false);
        presenter.loadHomeMenuList();
        presenter.loadHomeMenus(PrefUtils.getEmpId());
    }

    @Override
    public void showLoading() {
        // The loading dialog is tied to the host activity, while hideLoading dismisses it through
        // the helper alone.
        PermissionDialogHelper.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Rebuilds every group from the page list and modifies the list passed in: a recent page may
     * be inserted at index 0, and each page gets its index set. It needs homeMenus already stored;
     * commonMenus is optional.
     */
    @Override
    public void setMenuList(List<MenuBean> list) {
        //是否有最近使用
        if (CollectionUtils.isNotEmpty(commonMenus)) {
            // The recent page uses "最近使用" as both pageName and pageType, so it becomes its own
            // group and can be matched by a pinned buttonType like any other page.
            MenuBean commonUseMenu = new MenuBean();
            commonUseMenu.setList(commonMenus);
            commonUseMenu.setPageName("最近使用");
            commonUseMenu.setPageType("最近使用");
            list.add(0, commonUseMenu);
        }
        // Created once, then cleared and refilled in place on every rebuild.
        if (pageNames == null) {
            pageNames = new ArrayList<>();
        }
        // 把不展示在其他更多里面的菜单从所有类别中移除
        List<Integer> jumpTypeList = new ArrayList<>();
        // Collects pinned jumpTypes for filtering. For example, with pinned jumpTypes [3, 7], a
        // page item with jumpType 7 goes into allChannelMap but not visibleChannelMap.
        for (HomeMenuBean homeMenu : homeMenus) {
            jumpTypeList.add(homeMenu.getJumpType());
            homeMenuBySerId.put(homeMenu.getSerId(), homeMenu);
        }
        HashMap<String, MenuBean> menuBeanMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            MenuBean menuBean = list.get(i);
            // Pages are numbered after that insertion, so a pinned item's index (plus one for the
            // 常用功能 group) points at the group of the page whose pageType equals its buttonType.
            menuBean.setIndex(i);
            // Keyed by pageType; if two pages share a pageType, the later one wins the lookup
            // below.
            menuBeanMap.put(menuBean.getPageType(), menuBean);
        }

        // The maps are cleared in place, and displayChannelMap is reassigned to allChannelMap
        // further down.
        allChannelMap.clear();
        visibleChannelMap.clear();
        pageNames.clear();

        // 如果包含常用功能菜单获取对应名字和图标的内容
        List<ChannelItem> homeMenuChannel = new ArrayList<>();
        // Pinned items keep the order of homeMenus, and a pinned menu whose buttonType matches no
        // page's pageType is left out. For example, a pinned item whose buttonType matches the
        // page at list index 2 is built with index 3.
        for (int i = 0; i < homeMenus.size(); i++) {
            HomeMenuBean homeMenu = homeMenus.get(i);
            MenuBean menuBean = menuBeanMap.get(homeMenu.getButtonType());
            if (menuBean != null) {
                ChannelItem channelItem = new ChannelItem(homeMenu.getButtonTitle(), menuBean.getIndex() + 1, homeMenu);
                homeMenuChannel.add(channelItem);
            }
        }
        allChannelMap.put("常用功能", homeMenuChannel);
        visibleChannelMap.put("常用功能", homeMenuChannel);
        pageNames.add("常用功能");
        // Collects serIds whose buttonNumState is "1" as "a,b," with a trailing comma.
        StringBuffer serIdEnableList = new StringBuffer();

        for (int i = 0; i < list.size(); i++) {
            MenuBean menuBean = list.get(i);
            // Pages with pageType "1" get no group and no side-list name, though they still took a
            // list index above.
            if (!"1".equals(menuBean.getPageType())) {
                List<ChannelItem> channelList = new ArrayList<>();
                List<ChannelItem> allChannelList = new ArrayList<>();
                for (HomeMenuBean homeMenu : menuBean.getList()) {
                    String buttonTitle;
                    // Items with processType "1" take their title from the process instance name;
                    // all others use buttonTitle.
                    if (TextUtils.equals(homeMenu.getProcessType(), "1")) {
                        buttonTitle = homeMenu.getProcessinstname();
                    } else {
                        buttonTitle = homeMenu.getButtonTitle();
                    }
                    // Uses i + 1 as the group index because "常用功能" sits in front of the pages.
                    ChannelItem childrenMenu = new ChannelItem(buttonTitle, i + 1, homeMenu);
                    if (!jumpTypeList.contains(homeMenu.getJumpType())) {
                        channelList.add(childrenMenu);
                    }
                    allChannelList.add(childrenMenu);
                    // Every page item is registered for badges, even when it is filtered out of
                    // visibleChannelMap.
                    menuBySerId.put(homeMenu.getSerId(), homeMenu);
                    if ("1".equals(homeMenu.getButtonNumState())) {
                        serIdEnableList.append(homeMenu.getSerId());
                        serIdEnableList.append(",");
                    }

                }
                pageNames.add(menuBean.getPageName());
                allChannelMap.put(menuBean.getPageName(), allChannelList);
                visibleChannelMap.put(menuBean.getPageName(), channelList);
            }
        }
        //如果有可加载的角标则加载
        if (!TextUtils.isEmpty(serIdEnableList.toString())) {
            presenter.updateMenuNum(PrefUtils.getEmpId(), serIdEnableList.toString());
        }
        // After each rebuild the grid starts in normal mode, showing every item.
        displayChannelMap = allChannelMap;
        // A new MenuAdapter is attached on every rebuild, and it reads displayChannelMap live
        // through getChannels.
        MenuAdapter adapter = new MenuAdapter();
        channelView.setStyleAdapter(adapter);
        // The side adapter is created only once, and only when context is already set.
        if (menuAdapter == null) {
            if (context != null) {
                menuAdapter = new CategoryAdapter(context, pageNames);
            }
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setAdapter(menuAdapter);
        // Turning off change animations lets setSelected update rows without the default change
        // animation.
        if (recyclerview.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Tapping a name scrolls the grid and highlights that name; onGroupScrolled does the
        // reverse, keeping both views in step.
        menuAdapter.setOnItemClickListener((position) -> {
            channelView.scrollToGroup(position);
            menuAdapter.setSelected(position);
        });
        channelView.setOnChannelListener(new NewChannelView.OnChannelListener() {
            @Override
            public void onItemEdit(int position, ChannelItem channelItem) {
            }

            @Override
            public void onItemClick(int position, ChannelItem channelItem) {
                // Items with processType "1" open through openMenuItem. Any other item has
                // processType overwritten to "2" on the shared bean before jumpByType, and the
                // bean keeps that value afterwards.
                HomeMenuBean data = (HomeMenuBean) channelItem.getData();
                if ("1".equals(data.getProcessType())) {
                    HomeMenuJumper.openMenuItem(context, data);
                } else {
                    data.setProcessType("2");
                    HomeMenuJumper.jumpByType(data, context);
                }
            }

            @Override
            public void onMaxNumReached(int i) {
                // Shows the warning for 2000 ms. Each call posts its own hide, so calls at 0 and
                // 1500 ms leave the message hidden at 2000 ms.
                maxNumMessage.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        maxNumMessage.setVisibility(View.GONE);
                    }
                }, 2000);
            }

            @Override
            public void onGroupScrolled(int pos) {
                recyclerview.scrollToPosition(pos);
                menuAdapter.setSelected(pos);
            }

            @Override
            public void onEditFinish(List<ChannelItem> channels) {
                // Joins serIds without a trailing comma: pinned items a, b, c give "a,b,c", and an
                // empty list sends "". displayChannelMap is not switched back here.
                StringBuilder serIds = new StringBuilder();
                for (int i = 0; i < channels.size(); i++) {
                    ChannelItem channel = channels.get(i);
                    HomeMenuBean menuBean = (HomeMenuBean) channel.getData();
                    serIds.append(menuBean.getSerId());
                    if (i != channels.size() - 1) {
                        serIds.append(",");
                    }
                }
                presenter.bindMenus(serIds.toString());
                setEditMode(false);
            }

            @Override
            public void onEditStart() {
                // Swaps to the filtered map only when the full map is showing, redraws, and then
                // puts the layout back into edit mode after that redraw. If the filtered map is
                // already showing, only the header changes.
                if (displayChannelMap == allChannelMap) {
                    displayChannelMap = visibleChannelMap;
                    channelView.refreshChannels();
                    channelView.getChannelLayout().enterEditMode();
                }
                setEditMode(true);
            }
        });
        channelView.refreshChannels();
    }

    /**
     * Switches the header between edit mode (title, cancel, finish) and normal mode (search
     * entrance). Pull-to-refresh is disabled while editing, so a swipe cannot start a reload.
     */
    private void setEditMode(boolean edit) {
        if (!edit) {
            editTitle.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.GONE);
            searchEntrance.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(true);
        } else {
            editTitle.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            finishButton.setVisibility(View.VISIBLE);
            searchEntrance.setVisibility(View.GONE);
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void bindSuccess() {
        // After a successful save, the pinned menus are reloaded.
        ToastUtils.show("修改成功");
        presenter.loadHomeMenus(PrefUtils.getEmpId());
    }

    @Override
    public void onMenuEmpty() {
        // On failure the loader is dismissed and the grid is redrawn from the current map. The
        // edit header stays, so the user can try again.
        ToastUtils.show("修改失败");
        hideLoading();
        channelView.refreshChannels();
        setEditMode(true);
    }

    @Override
    public void setHomeMenuList(List<HomeMenuBean> menuItemBeans) {
        // Badge maps are emptied here and refilled in setMenuList. The presenter must pass an
        // ArrayList or null, because any other List type fails the cast; null becomes an empty
        // list.
        homeMenuBySerId.clear();
        menuBySerId.clear();
        homeMenus = menuItemBeans == null ? new ArrayList<>() : (ArrayList<HomeMenuBean>) menuItemBeans;
        // The page list is requested only after the pinned menus are stored.
        presenter.loadMenus();
    }

    @Override
    public void onMenuRefresh() {
        hideLoading();
    }

    @Override
    public void setMenuNum(Map<String, String> menuNums) {
        // Counts are keyed by serId, and each value must be a decimal string, since parseInt
        // throws on anything else, null included. The grid is redrawn once, after all counts are
        // written.
        for (String key : menuNums.keySet()) {
            if (homeMenuBySerId.get(key) != null) {
                homeMenuBySerId.get(key).setNum(Integer.parseInt(menuNums.get(key)));
            }
            if (menuBySerId.get(key) != null) {
                menuBySerId.get(key).setNum(Integer.parseInt(menuNums.get(key)));
            }
        }
        channelView.refreshChannels();
    }

    @Override
    public void setHomeMenuListMore(List<HomeMenuBean> menuItemBeans) {
        // Only stored here; it takes effect at the next setMenuList.
        commonMenus = menuItemBeans;
    }

    /**
     * Builds and binds menu cells for NewChannelView from whichever map displayChannelMap
     * currently points at.
     */
    class MenuAdapter extends StyleAdapter<MenuAdapter.MenuViewHolder> {

        @Override
        public MenuViewHolder createViewHolder(ViewGroup parent, String name) {
            // Inflates with no parent, so the cell root's layout_* attributes are not applied. The
            // title is set once, here, rather than in bindChannel.
            View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_item_menu, null);
            MenuViewHolder customViewHolder = new MenuViewHolder(inflate);
            customViewHolder.menuTitle.setText(name);
            return customViewHolder;
        }

        @Override
        public LinkedHashMap<String, List<ChannelItem>> getChannels() {
            return displayChannelMap;
        }

        @Override
        public void bindChannel(MenuViewHolder holder, ChannelItem channelItem) {
            // INVISIBLE keeps the edit icon's space, so cells keep the same size in both modes.
            holder.editIcon.setVisibility(View.INVISIBLE);
            Object object = channelItem.getData();
            if (object != null) {
                HomeMenuBean homeMenuBean = (HomeMenuBean) object;
                if ("1".equals(homeMenuBean.getProcessType())) {
                    // Items with processType "1" use a local drawable: "approval.png" becomes
                    // "approval" and is resolved by getImageResId, while an empty iconName falls
                    // back to menu_default.
                    if (TextUtils.isEmpty(homeMenuBean.getIconName())) {
                        ImageLoadUtils.loadResource(context, R.drawable.menu_default, holder.menuIcon);
                    } else {
                        String imageName = homeMenuBean.getIconName().replace(".png", "");
                        ImageLoadUtils.loadRoundedResource(context, getImageResId(imageName), holder.menuIcon, 4);
                    }
                } else {
                    // All other items load their icon from buttonImgid through the URL loader.
                    ImageLoadUtils.loadUrl(context, homeMenuBean.getButtonImgid(), holder.menuIcon);
                }

                // The badge shows 5 as "5" and 150 as "99+", and it is hidden for 0 or less.
                if (homeMenuBean.getNum() > 0) {
                    holder.menuNumText.setVisibility(View.VISIBLE);
                    holder.menuNumText
                        .setText(homeMenuBean.getNum() > 99 ? "99+" : String.valueOf(homeMenuBean.getNum()));
                } else {
                    holder.menuNumText.setVisibility(View.GONE);
                }

                //新推荐
                if (TextUtils.equals("1", homeMenuBean.getCustomType()) && !TextUtils.isEmpty(homeMenuBean.getCustomName())) {
                    holder.newTagText.setVisibility(View.VISIBLE);
                    holder.newTagText.setText(homeMenuBean.getCustomName());
                } else {
                    holder.newTagText.setVisibility(View.GONE);
                }
            }
            // Re-enables the view, because updateEditIcon may have disabled this recycled cell.
            holder.view.setEnabled(true);
        }

        @Override
        public void onChannelMoved(MenuViewHolder menuViewHolder, ChannelItem channelItem) {
        }

        @Override
        public void updateEditIcon(MenuViewHolder holder, boolean isGroupFirst, ChannelItem channelItem) {
            Object object = channelItem.getData();
            if (object != null) {
                // The edit-mode binding hides badges and reloads the icon by the same rules as
                // bindChannel.
                holder.menuNumText.setVisibility(View.GONE);
                HomeMenuBean homeMenuBean = (HomeMenuBean) object;
                if ("1".equals(homeMenuBean.getProcessType())) {
                    if (TextUtils.isEmpty(homeMenuBean.getIconName())) {
                        ImageLoadUtils.loadResource(context, R.drawable.menu_default, holder.menuIcon);
                    } else {
                        String imageName = homeMenuBean.getIconName().replace(".png", "");
                        ImageLoadUtils.loadRoundedResource(context, getImageResId(imageName), holder.menuIcon, 4);
                    }
                } else {
                    ImageLoadUtils.loadUrl(context, homeMenuBean.getButtonImgid(), holder.menuIcon);
                }

                // Items with index -1 are disabled and get no edit icon. All other items get the
                // delete icon when isGroupFirst is true and the add icon otherwise.
                if (channelItem.getIndex() == -1) {
                    holder.editIcon.setVisibility(View.GONE);
                    holder.view.setEnabled(false);
                } else {
                    holder.view.setEnabled(true);
                    holder.editIcon.setVisibility(View.VISIBLE);
                    if (isGroupFirst) {
                        holder.editIcon.setImageResource(R.drawable.common_ic_menu_delete);
                    } else {
                        holder.editIcon.setImageResource(R.drawable.common_ic_menu_add);
                    }
                }
            }

        }

        @Override
        public void onChannelReleased(MenuViewHolder holder, ChannelItem channelItem) {
        }

        /**
         * Holds the views of one common_item_menu cell; view is the root whose enabled state the
         * adapter toggles.
         */
        class MenuViewHolder extends ChannelViewHolder {
            TextView menuTitle;
            ImageView menuIcon;
            TextView menuNumText;
            TextView newTagText;

            ImageView editIcon;

            View view;

            public MenuViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                menuTitle = ViewFinder.find(itemView, R.id.tv_menu);
                editIcon = ViewFinder.find(itemView, R.id.iv_edit);
                menuIcon = ViewFinder.find(itemView, R.id.iv_menu);
                menuNumText = ViewFinder.find(itemView, R.id.tv_menu_num);
                newTagText = ViewFinder.find(itemView, R.id.txt_new_tag);
            }
        }
    }

    /**
     * Looks up a drawable by name in the app's package and returns 0 when no drawable has that
     * name. It needs context to be set.
     */
    public int getImageResId(String drawableName) {
        return getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }

}
