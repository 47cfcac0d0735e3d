/*
 * Shows the adapter's groups as titled grids of four columns in one vertical layout, and keeps an
 * edit copy of the first group in `edited`. A long press on any entry turns on edit mode and
 * copies the first group. Taps then remove entries from that copy or add entries from other
 * groups, and each change rebuilds every view. finishEdit writes the copy back into the adapter's
 * first list and reports it. Scrolling reports the group whose title is at or above the top edge.
 */
package com.prisalin.yunshome.common.ui.widgets.channel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisalin.yunshome.common.ui.widgets.channel.adapter.StyleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Menu groups shown as grids, one under the other. A long press starts edit mode: a tap on an
 * entry of the first group takes it out, a tap on an entry of another group adds it to the first
 * (up to MAX_NUM entries); finishing hands the first group on.
 */
public class NewChannelView extends ScrollView {

    /**
     * Every call site skips these callbacks when no listener is set.
     */
    public interface OnChannelListener {
        void onItemEdit(int position, ChannelItem channel);

        void onItemClick(int position, ChannelItem channel);

        void onMaxNumReached(int maxNum);

        void onGroupScrolled(int position);

        void onEditFinish(List<ChannelItem> channels);

        void onEditStart();
    }

    /** The most entries the first group (the home screen's menus) takes. */
    public static final int MAX_NUM = 11;
    /**
     * Each row has a weight sum of COLUMNS and each cell a weight of 1, so every cell takes a
     * quarter of the width even when the row is short.
     */
    private static final int COLUMNS = 4;

    private final ChannelLayout channelLayout;
    private StyleAdapter<ChannelViewHolder> adapter;
    private OnChannelListener listener;
    /**
     * The last group passed to onGroupScrolled. It starts at -1 so that the first scroll event
     * always reports, even for group 0.
     */
    private int scrolledGroup = -1;

    public NewChannelView(Context context) {
        this(context, null);
    }

    public NewChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ScrollView takes one direct child, so the grids live inside this layout.
        channelLayout = new ChannelLayout(context);
        addView(channelLayout);
    }

    @SuppressWarnings("unchecked")
    public void setStyleAdapter(StyleAdapter<? extends ChannelViewHolder> adapter) {
        // Each holder goes back to the adapter that made it.
        this.adapter = (StyleAdapter<ChannelViewHolder>) adapter;
    }

    public void setOnChannelListener(OnChannelListener listener) {
        this.listener = listener;
    }

    public ChannelLayout getChannelLayout() {
        return channelLayout;
    }

    /** Shows the adapter's groups again; an unfinished edit is dropped. */
    public void refreshChannels() {
        // With editing cleared first, render shows the adapter's lists instead of `edited`.
        channelLayout.editing = false;
        channelLayout.render();
    }

    public boolean isEdited() {
        // The copy is compared element by element and in order, so removing an entry and adding it
        // back at the end still counts as edited.
        return channelLayout.editing && !channelLayout.edited.equals(channelLayout.firstGroup());
    }

    public void scrollToGroup(int position) {
        // Titles exist only after render, and positions past the last title are ignored.
        if (position < channelLayout.groupTitles.size()) {
            scrollTo(0, channelLayout.groupTitles.get(position).getTop());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The titles are in display order, so the last title whose top is at or above the offset
        // wins. For example, tops 0, 400 and 900 with t = 500 give group 1. Group stays 0 above
        // every title.
        int group = 0;
        for (int i = 0; i < channelLayout.groupTitles.size(); i++) {
            if (channelLayout.groupTitles.get(i).getTop() <= t) {
                group = i;
            }
        }
        // Only a change of group is reported.
        if (group != scrolledGroup && listener != null) {
            scrolledGroup = group;
            listener.onGroupScrolled(group);
        }
    }

    /** The grids themselves, and the edit state. */
    public class ChannelLayout extends LinearLayout {

        /**
         * One title per group, in adapter order; render rebuilds the list, and the scroll methods
         * read it.
         */
        private final List<TextView> groupTitles = new ArrayList<>();
        /** The first group as it is being edited. */
        private final List<ChannelItem> edited = new ArrayList<>();
        /**
         * Chooses bindChannel or updateEditIcon in render, and opening or moving an entry on a
         * tap.
         */
        private boolean editing;

        ChannelLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        private List<ChannelItem> firstGroup() {
            Map<String, List<ChannelItem>> groups = adapter.getChannels();
            // The first entry of the LinkedHashMap is the first group; with no groups a new empty
            // list is returned.
            return groups.isEmpty() ? new ArrayList<>() : groups.values().iterator().next();
        }

        public void enterEditMode() {
            editing = true;
            // The edit works on a copy, so taps before finishEdit leave the adapter's list
            // untouched.
            edited.clear();
            edited.addAll(firstGroup());
            render();
        }

        /** Ends edit mode and keeps the edited first group. */
        public void finishEdit() {
            List<ChannelItem> first = firstGroup();
            // The adapter's list is cleared and refilled in place rather than replaced, and this
            // same object goes to onEditFinish.
            first.clear();
            first.addAll(edited);
            editing = false;
            render();
            if (listener != null) {
                listener.onEditFinish(first);
            }
        }

        private void render() {
            // Every render discards all views and holders and creates them again, so each tap in
            // edit mode rebuilds the whole grid.
            removeAllViews();
            groupTitles.clear();
            if (adapter == null) {
                return;
            }
            boolean first = true;
            for (Map.Entry<String, List<ChannelItem>> group : adapter.getChannels().entrySet()) {
                TextView title = new TextView(getContext());
                title.setText(group.getKey());
                title.setTextColor(Color.parseColor("#333333"));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // 12 dp in pixels; at density 2 the sides get 24 px and the bottom 12 px.
                int padding = (int) (12 * getResources().getDisplayMetrics().density);
                title.setPadding(padding, padding, padding, padding / 2);
                addView(title);
                groupTitles.add(title);
                // Only the first group shows the copy while editing. Other groups keep showing the
                // adapter's lists, so an added entry stays visible in its own group too.
                List<ChannelItem> items = first && editing ? edited : group.getValue();
                LinearLayout row = null;
                for (int i = 0; i < items.size(); i++) {
                    // A row starts at each multiple of COLUMNS. With 6 entries, indexes 0 to 3
                    // fill the first row and 4 to 5 the second. Index 0 always creates a row, so
                    // row is set before it is used.
                    if (i % COLUMNS == 0) {
                        row = new LinearLayout(getContext());
                        row.setWeightSum(COLUMNS);
                        addView(row);
                    }
                    ChannelViewHolder holder = adapter.createViewHolder(row, items.get(i).getName());
                    row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                    if (editing) {
                        adapter.updateEditIcon(holder, first, items.get(i));
                    } else {
                        adapter.bindChannel(holder, items.get(i));
                    }
                    // The position and item captured here stay in step with the screen, because
                    // every change renders again.
                    listen(holder, i, items.get(i), first);
                }
                first = false;
            }
        }

        private void listen(ChannelViewHolder holder, int position, ChannelItem item, boolean inFirst) {
            holder.itemView.setOnClickListener(v -> {
                if (!editing) {
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                } else if (inFirst) {
                    // Entries can be removed down to an empty group; there is no lower limit.
                    edited.remove(item);
                    adapter.onChannelMoved(holder, item);
                    render();
                } else if (!edited.contains(item)) {
                    // The cap is checked before adding. With 11 entries, the next tap only reports
                    // MAX_NUM and changes no views.
                    if (edited.size() >= MAX_NUM) {
                        if (listener != null) {
                            listener.onMaxNumReached(MAX_NUM);
                        }
                        return;
                    }
                    edited.add(item);
                    adapter.onChannelMoved(holder, item);
                    render();
                }
            });
            // The first long press turns on edit mode; later ones report onItemEdit. The tag marks
            // this view as picked up for the touch listener.
            holder.itemView.setOnLongClickListener(v -> {
                if (!editing) {
                    enterEditMode();
                    if (listener != null) {
                        listener.onEditStart();
                    }
                } else if (listener != null) {
                    listener.onItemEdit(position, item);
                }
                v.setTag(item);
                return true;
            });
            // Returning false leaves click and long-click handling to go on. The tag check lets
            // onChannelReleased fire once per pickup.
            holder.itemView.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_UP && v.getTag() == item) {
                    v.setTag(null);
                    adapter.onChannelReleased(holder, item);
                }
                return false;
            });
        }
    }
}
