package com.prisalin.yunshome.mine.custom;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 配合GridLayoutManager，实现可以在grid的grid中使用header和footer
 */
public abstract class SectionedAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * 存储位置信息的容器数组
     */
    private int[] sectionOfItem = null;
    private int[] positionInSection = null;
    private boolean[] headerFlags = null;
    private boolean[] footerFlags = null;
    /**
     * Cached total from the last rebuild; getItemCount returns it without asking the subclass
     * again, so it changes only when rebuildItems runs. The four arrays above always have this
     * length and are indexed by adapter position.
     */
    private int itemCount = 0;

    /**
     * 这个buddy数组
     * 存储哪个部分属于哪个节点
     * 部分在部分中的位置
     * 哪个flag有一个标题
     * 是否有一个footer的标志
     */

    public SectionedAdapter() {
        super();
        //注册一个observer
        registerAdapterDataObserver(new SectionDataObserver());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Rebuild on attach so the counts and flags match the data before the first layout asks
        // for them.
        rebuildItems();
    }

    /**
     * 添加SectionData等时候，执行这个方法
     * 1、保存信息时候，我们需要重新创建这个buddy数组(buddy:同伴)
     */
    class SectionDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // Only the whole-set callback is overridden. Range notifications such as
            // notifyItemInserted or notifyItemRemoved leave the index and itemCount as they were.
            rebuildItems();
        }
    }

    /**
     * 返回item的总数
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Rebuild the item index position
     */
    private void rebuildItems() {
        // Count, allocate, then fill, in that order. buildItemIndex must write exactly
        // countItems() entries, so both walk the sections the same way. Example: two sections with
        // 3 and 0 items and a footer only on the first give 6 rows: 0 header s0, 1-3 items, 4
        // footer s0, 5 header s1.
        int itemCount = countItems();
        this.itemCount = itemCount;
        allocateArrays(itemCount);
        buildItemIndex();
    }

    /**
     * Count the number of items we are going to place into the RecyclerView that represent
     * the sections in our data set
     *
     * @return the hypothetical itemCount for RecyclerView
     */
    private int countItems() {
        int itemCount = 0;
        int sCount = getSectionCount();
        for (int i = 0; i < sCount; i++) {
            itemCount += getSectionItemCount(i);

            // add any header
            itemCount++;

            // add any footer
            if (hasFooter(i)) {
                itemCount++;
            }
        }
        return itemCount;
    }

    /**
     * Gets the header, footers, section mapping and all that to be held in memory so that
     * we don't have to do much work in our overridden methods
     */
    private void buildItemIndex() {
        // Here itemCount is the next position to write, not the total.
        int itemCount = 0;

        int sCount = getSectionCount();
        for (int section = 0; section < sCount; section++) {
            // add the header
            fillEntry(itemCount, true, false, section, 0);
            itemCount++;

            // now the items in the section
            for (int item = 0; item < getSectionItemCount(section); item++) {
                fillEntry(itemCount, false, false, section, item);
                itemCount++;
            }

            // add the footer
            if (hasFooter(section)) {
                // Headers and footers store item 0. positionInSection only matters for body cells.
                fillEntry(itemCount, false, true, section, 0);
                itemCount++;
            }
        }
    }

    /**
     * Each rebuild replaces all four arrays with new zeroed ones of the new length.
     */
    private void allocateArrays(int itemCount) {
        this.sectionOfItem = new int[itemCount];
        this.positionInSection = new int[itemCount];
        this.headerFlags = new boolean[itemCount];
        this.footerFlags = new boolean[itemCount];
    }

    private void fillEntry(int itemCount, boolean header, boolean footer, int section, int item) {
        headerFlags[itemCount] = header;
        footerFlags[itemCount] = footer;
        sectionOfItem[itemCount] = section;
        positionInSection[itemCount] = item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // A subclass that overrides getHeaderViewType or getFooterViewType to something other than
        // -1 or -2 must also override isHeaderViewType or isFooterViewType. Otherwise that row is
        // created by createItemViewHolder.
        if (isHeaderViewType(viewType)) {
            holder = createHeaderViewHolder(parent, viewType);
        } else if (isFooterViewType(viewType)) {
            holder = createFooterViewHolder(parent, viewType);
        } else {
            holder = createItemViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //首先，得到这个视图需要的section和item
        int section = sectionOfItem[position];
        int item = positionInSection[position];

        //然后看它是header、footer还是item cell
        if (isHeader(position)) {
            // The unchecked casts hold only while the create methods and the view-type mapping
            // agree. A mismatch throws ClassCastException here.
            bindHeaderViewHolder((H) holder, section);
        } else if (isFooter(position)) {
            bindFooterViewHolder((F) holder, section);
        } else {
            bindItemViewHolder((VH) holder, section, item);
        }
    }


    /**
     * 用于创建HeaderViewHolder，子类必须实现该方法
     *
     * @param parent   View的父级目录
     * @param viewType the view type
     * @return the view holder that was created
     */
    protected abstract H createHeaderViewHolder(ViewGroup parent, int viewType);

    /**
     * 用于创建FooterViewHolder，子类必须实现该方法
     *
     * @param parent   View的父级目录
     * @param viewType the view type
     * @return the view holder that was created
     */
    protected abstract F createFooterViewHolder(ViewGroup parent, int viewType);

    /**
     * 用于创建项ViewHolder，子类必须实现该方法
     *
     * @param parent   View的父级目录
     * @param viewType the view type
     * @return the view holder that was created
     */
    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    /**
     * 用于将值绑定到HeaderViewHolder的方法，子类必须实现该方法
     *
     * @param holder the header view holder
     * @param section the section index
     */
    protected abstract void bindHeaderViewHolder(H holder, int section);

    /**
     * 用于将值绑定到FooterViewHolder，子类必须实现该方法
     *
     * @param holder the footer view holder
     * @param section  the section index
     */
    protected abstract void bindFooterViewHolder(F holder, int section);

    /**
     * 用于将值绑定到ItemViewHolder，子类必须实现该方法
     *
     * @param holder the view holder
     * @param section 节号
     * @param item  项目索引
     */
    protected abstract void bindItemViewHolder(VH holder, int section, int item);

    /**
     * Return the abstract cell view type unless we are handling the header
     * or the footer
     *
     * @param position adapter position of item
     * @return viewType of item
     */
    @Override
    public int getItemViewType(int position) {
        // Lazy rebuild covers calls made before attach, since the constructor does not allocate
        // the arrays.
        if (sectionOfItem == null) {
            rebuildItems();
        }
        int section = sectionOfItem[position];
        int item = positionInSection[position];
        // Header is tested before footer. fillEntry never sets both flags for one position.
        if (isHeader(position)) {
            return getHeaderViewType(section);
        } else if (isFooter(position)) {
            return getFooterViewType(section);
        } else {
            return getBodyViewType(section, item);
        }
    }

    /**
     * Override to have different view types for the item headers
     *
     * @param section section index
     * @return view type
     */
    protected int getHeaderViewType(int section) {
        // -1 is the value isHeaderViewType tests for.
        return -1;
    }

    /**
     * Override to have different view types for the item footers
     *
     * @param section section index
     * @return view type
     */
    protected int getFooterViewType(int section) {
        return -2;
    }

    /**
     * Override to have different view types for the item content cells
     *
     * @param section section index
     * @param item  item position in the section
     * @return view type
     */
    protected int getBodyViewType(int section, int item) {
        // -3 matches neither -1 nor -2, so these rows go to createItemViewHolder. Subclass body
        // types must avoid -1 and -2.
        return -3;
    }

    /**
     * Returns true if the item at the given position is a header
     *
     * @param position adapter item
     * @return true if header
     */
    public boolean isHeader(int position) {
        // May be called from the span lookup before the adapter is attached, so the index is built
        // on demand.
        if (headerFlags == null) {
            rebuildItems();
        }
        return headerFlags[position];
    }

    /**
     * Returns true if the item at the given position is a footer
     *
     * @param position adapter item
     * @return true if footer
     */
    public boolean isFooter(int position) {
        if (footerFlags == null) {
            rebuildItems();
        }
        return footerFlags[position];
    }

    /**
     * Override to return number of items in each section
     *
     * @param section section index
     * @return item count of section
     */
    protected abstract int getSectionItemCount(int section);

    /**
     * Override to return the number of sections in your data set
     *
     * @return numberOfSections number of sections in data set
     */
    protected abstract int getSectionCount();

    /**
     * Override to return true if your section wants a footer as well
     *
     * @param section section index
     * @return boolean value indicating whether or not there is a footer
     */
    protected abstract boolean hasFooter(int section);

    /**
     * Is the view type a header view type?
     *
     * @param viewType the view type of the view holder
     * @return true if header view type, false otherwise
     */
    protected boolean isHeaderViewType(int viewType) {
        return viewType == -1;
    }

    /**
     * Is the view type a footer view type?
     *
     * @param viewType the view type of the view holder
     * @return true if footer view type, false otherwise
     */
    protected boolean isFooterViewType(int viewType) {
        return viewType == -2;
    }
}
