// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude:easyrecyclerview): holds and binds a list, with a "more" footer.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int INITIAL = 0, MORE = 1, NO_MORE = 2;

    protected List<T> mObjects;
    private final Context mContext;
    protected OnItemClickListener mItemClickListener;
    /** Header views above the items (none are added here; subclasses count them off positions). */
    protected final List<Object> headers = new ArrayList<>();
    private OnLoadMoreListener mMoreListener;
    private int mMoreRes, mNoMoreRes, mErrorRes;
    private int mFooterState = INITIAL;
    private boolean mLoadingMore;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    public void add(T object) {
        mObjects.add(object);
        dataAdded(1);
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        dataAdded(collection == null ? 0 : collection.size());
    }

    @SafeVarargs
    public final void addAll(T... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        mObjects.clear();
        mFooterState = INITIAL;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /** The footer shown while more can be loaded; showing it asks the listener for the next page. */
    public void setMore(int res, OnLoadMoreListener listener) {
        mMoreRes = res;
        mMoreListener = listener;
    }

    /** The footer shown once a page comes back empty. */
    public void setNoMore(int res) {
        mNoMoreRes = res;
    }

    /** The footer for a failed page; kept for the caller, shown only when loading is paused. */
    public void setError(int res) {
        mErrorRes = res;
    }

    private void dataAdded(int count) {
        mLoadingMore = false;
        if (mMoreListener != null) {
            mFooterState = count == 0 ? NO_MORE : MORE;
        }
        notifyDataSetChanged();
    }

    private int footerRes() {
        return mFooterState == MORE ? mMoreRes : mFooterState == NO_MORE ? mNoMoreRes : 0;
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (footerRes() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mObjects.size() ? TYPE_FOOTER : getViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footer);
        }
        BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        // only with an item listener, so a holder's own click on its root stays
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            holder.setData(getItem(position));
            return;
        }
        FrameLayout footer = (FrameLayout) holder.itemView;
        footer.removeAllViews();
        LayoutInflater.from(footer.getContext()).inflate(footerRes(), footer, true);
        if (mFooterState == MORE && !mLoadingMore) {
            mLoadingMore = true;
            // asked once the footer is laid out, while it is still shown (a list whose screen went meanwhile asks nothing)
            footer.post(() -> {
                mLoadingMore = footer.isAttachedToWindow();
                if (mLoadingMore) {
                    mMoreListener.onLoadMore();
                }
            });
        }
    }
}
