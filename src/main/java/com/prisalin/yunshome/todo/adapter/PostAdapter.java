/*
 * Shows a mixed list of posts and organizations in one RecyclerArrayAdapter that holds plain
 * Objects. getViewType picks the row type from each item's class, and OnCreateViewHolder builds
 * the matching holder, which fills its views in setData. Items of any other class get type 0 and
 * make view creation throw.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.PostBean;

import java.security.InvalidParameterException;

public class PostAdapter extends RecyclerArrayAdapter<Object> {
    public PostAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // PostItemBean maps to 1, OrgItemBean to 2 and any other object to 0. These numbers must
        // match the cases in OnCreateViewHolder.
        if (getItem(position) instanceof PostBean.PostItemBean)
            return 1;
        if (getItem(position) instanceof PostBean.OrgItemBean) {
            return 2;
        }
        return 0;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new PostItemViewHolder(parent);
            case 2:
                return new OrgItemViewHolder(parent);
            default:
                // Type 0 items end up here, so only post and org beans may be added to this
                // adapter.
                throw new InvalidParameterException();
        }

    }

    /**
     * Post rows show the post name and the full organization name.
     */
    class PostItemViewHolder extends BaseViewHolder<PostBean.PostItemBean> {

        TextView postNameView;
        TextView orgFullNameView;

        public PostItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.todo_item_select_post_post);
            postNameView = $(R.id.tv_post_name);
            orgFullNameView = $(R.id.tv_post_org);
        }

        @Override
        public void setData(PostBean.PostItemBean data) {
            // Calls the base setData first, then fills the text views from the bean.
            super.setData(data);
            postNameView.setText(data.getPostName());
            orgFullNameView.setText(data.getOrgFullName());
        }
    }

    /**
     * Org rows show only the organization name.
     */
    class OrgItemViewHolder extends BaseViewHolder<PostBean.OrgItemBean> {


        TextView orgNameView;

        public OrgItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.todo_item_select_post_org);
            orgNameView = $(R.id.tv_org_name);
        }

        @Override
        public void setData(PostBean.OrgItemBean data) {
            super.setData(data);
            orgNameView.setText(data.getOrgName());
        }
    }
}
