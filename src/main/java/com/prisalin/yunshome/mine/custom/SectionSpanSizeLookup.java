package com.prisalin.yunshome.mine.custom;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 为GridLayoutManager提供了一个span size查找,以便正确编排对称,等部分/footer 项目
 * add to GridLayoutManager like this:
 *
 * <pre>
 *  gridLayoutManager.setSpanSizeLookup( new SectionSpanSizeLookup( sectionedAdapter,  gridLayoutManager ));
 * </pre>
 */
public class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * 我们有引用部分适配器，以便我们可以决定是否有一个标题或showSpan收集的footer
     */
    protected SectionedAdapter<?, ?, ?> adapter = null;

    /**
     * 我们有对布局管理器的引用，这样我们就可以选择相应的跨度计数
     */
    protected GridLayoutManager layoutManager = null;

    /**
     * 创建一个新的SectionSpanLookup
     *
     * @param adapter the section we are attached to, we need this to lookup header/footer
     * @param layoutManager the gridLayoutManager we are attached to this is so that we can select
     *                      the correct span item count size
     */
    public SectionSpanSizeLookup(SectionedAdapter<?, ?, ?> adapter, GridLayoutManager layoutManager) {
        super();
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Headers and footers fill a whole row so each section's cells start on a new row.
        // Example: spanCount 4 and 6 items give a header row, rows of 4 and 2 cells, then the
        // footer row.
        if (adapter.isHeader(position)) {
            return layoutManager.getSpanCount();
        }

        if (adapter.isFooter(position)) {
            return layoutManager.getSpanCount();
        }

        // Every body cell takes one span.
        return 1;
    }
}
