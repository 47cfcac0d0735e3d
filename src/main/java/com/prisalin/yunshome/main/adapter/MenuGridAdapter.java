/*
 * Lays out home menu buttons in a grid, each showing an icon, a title, an optional count badge and
 * an optional custom tag. A tap goes to the menu jumper, or, for the entry that carries a local
 * "more" resource, to a shortcut screen listing the other entries. The side margin of each cell is
 * computed once in the constructor from the screen width and reused on every bind.
 */
package com.prisalin.yunshome.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.main.ui.activity.ShortcutActivity;

import java.util.ArrayList;
import java.util.List;

public class MenuGridAdapter extends RecyclerView.Adapter<MenuGridAdapter.MenuGridViewHolder> {
    private int itemWidth;
    private List<HomeMenuBean> items;
    private Context context;


    public MenuGridAdapter(List<HomeMenuBean> items, Context context) {
        this.items = items;
        this.context = context;
        // The context must be an Activity here, because computeItemWidth casts it to read the
        // screen width.
        computeItemWidth();
    }

    public void computeItemWidth(){
        int leftRightPadding = context.getResources().getDimensionPixelSize(R.dimen.dp_12) * 2;
        int dp50 = context.getResources().getDimensionPixelSize(R.dimen.dp_50) * 5 ;
        // Splits the width left after two 12dp side paddings and five 50dp cells into ten equal
        // gaps, one on each side of five cells. For example, with a 1080px screen, 36px for dp_12
        // and 150px for dp_50, (1080 - 72 - 750) / 10 = 25px, and integer division drops the
        // remainder.
        itemWidth=(ViewFinder.getScreenWidth((Activity) context)-leftRightPadding-dp50)/10;
    }



    @Override
    public MenuGridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MenuGridViewHolder(LayoutInflater.from(context).inflate(R.layout.main_item_menu, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MenuGridViewHolder myViewHolder, int i) {
        // Uses the computed gap as both the left and the right margin.
        ViewFinder.setMargins(myViewHolder.itemView,itemWidth,0,itemWidth,0);
        HomeMenuBean bean = items.get(i);
        myViewHolder.title.setText(bean.getButtonTitle());
        if (bean.getNum() > 0) {
            myViewHolder.badge.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, so 150 shows "99+"; a count of zero or less hides the
            // badge.
            myViewHolder.badge.setText(bean.getNum() > 99 ? "99+" : String.valueOf(bean.getNum()));
        } else {
            myViewHolder.badge.setVisibility(View.GONE);
        }
        // A non-zero getLastMore is a local drawable id and marks the "more" entry; every other
        // entry loads its icon from its image URL.
        if (bean.getLastMore() != 0) {
            ImageLoadUtils.loadResource(context, bean.getLastMore(), myViewHolder.icon);
        } else {
            ImageLoadUtils.loadUrl(context, bean.getButtonImgid(), myViewHolder.icon);
        }
        //添加自定义标签
        if (TextUtils.equals("1", bean.getCustomType()) &&
                !TextUtils.isEmpty(bean.getCustomName())) {
            myViewHolder.newTag.setVisibility(View.VISIBLE);
            myViewHolder.newTag.setText(bean.getCustomName());
        } else {
            myViewHolder.newTag.setVisibility(View.GONE);
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MenuGridAdapter.class);
                //如果是更多，则不走跳转逻辑,直接打开一个弹窗
                if (bean.getLastMore() != 0) {
                    // Copies every entry except the last into a new ArrayList, so with 8 items the
                    // shortcut screen receives the first 7.
                    List<HomeMenuBean> list = items.subList(0, items.size() - 1);
                    ArrayList<HomeMenuBean> itemMenuList = new ArrayList<>(list);
                    ShortcutActivity.start(context, itemMenuList);
                } else {
                    // Ordinary entries are dispatched by the jumper according to their own type.
                    HomeMenuJumper.jumpByType(bean, context);
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class MenuGridViewHolder extends RecyclerView.ViewHolder {
       ImageView icon;
       TextView title;
       TextView badge;
       TextView newTag;

        public MenuGridViewHolder(View itemView) {
            super(itemView);
            icon = ViewFinder.findView(itemView, R.id.iv_menu);
            title = ViewFinder.findView(itemView, R.id.tv_menu);
            badge = ViewFinder.findView(itemView, R.id.tv_menu_num);
            newTag = ViewFinder.findView(itemView,R.id.txt_new_tag);
        }
    }
}
